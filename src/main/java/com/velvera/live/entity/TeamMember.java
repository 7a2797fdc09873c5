/*
 * Models a team's roster response: one Manager object and a list of Player entries, filled by Gson
 * from JSON, with @SerializedName mapping snake_case keys. Player adds three transient fields that
 * Gson neither reads nor writes, and two of them cache display text computed lazily from the
 * parsed fields. getPositionName reads type and position, so the caller must set type before the
 * first call. Both lazy getters store their result, so later changes to the inputs are not
 * reflected until the cached value is cleared.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public final class TeamMember {

    /**
     * Null when the response has no manager key; player is likewise null, not an empty list, when
     * its key is absent.
     */
    public Manager manager;

    public List<Player> player;

    /**
     * Manager fields are plain data: birthday and updatedAt are longs and age is an int. Nothing
     * here checks that age agrees with birthday.
     */
    @Keep
    public static final class Manager {

        public int age;

        public long birthday;

        public String id;

        public String logo;

        @SerializedName("name_en")
        public String nameEn;

        @SerializedName("name_zh")
        public String nameZh;

        public String nationality;

        @SerializedName("preferred_formation")
        public String preferredFormation;

        @SerializedName("team_id")
        public String teamId;

        @SerializedName("updated_at")
        public long updatedAt;

        public final int getAge() {
            return this.age;
        }

        public final long getBirthday() {
            return this.birthday;
        }

        public final String getId() {
            return this.id;
        }

        public final String getLogo() {
            return this.logo;
        }

        public final String getNameEn() {
            return this.nameEn;
        }

        public final String getNameZh() {
            return this.nameZh;
        }

        public final String getNationality() {
            return this.nationality;
        }

        public final String getPreferredFormation() {
            return this.preferredFormation;
        }

        public final String getTeamId() {
            return this.teamId;
        }

        public final long getUpdatedAt() {
            return this.updatedAt;
        }

        public final void setAge(int age) {
            this.age = age;
        }

        public final void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public final void setNameZh(String nameZh) {
            this.nameZh = nameZh;
        }

        public final void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public final void setPreferredFormation(String preferredFormation) {
            this.preferredFormation = preferredFormation;
        }

        public final void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public final void setUpdatedAt(long updatedAt) {
            this.updatedAt = updatedAt;
        }
    }

    @Keep
    public static final class Player {

        public String id;

        public String logo;

        public long money;

        public String name;

        public String position;

        /**
         * Being transient, these fields are skipped by Gson. After parsing, positionName and
         * salaryValue are null and type keeps its initializer value 0.
         */
        public transient String positionName;

        public transient String salaryValue;

        /**
         * The sport selector read by getPositionName: 1 picks the first position table and 2 picks
         * the second. The values 0 and null, or any other value, leave the fallback label 其他.
         */
        public transient Integer type = 0;

        public final String getId() {
            return this.id;
        }

        public final String getLogo() {
            return this.logo;
        }

        public final long getMoney() {
            return this.money;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPosition() {
            return this.position;
        }

        /**
         * Computes the label once and caches it in positionName; an empty cached string counts as
         * unset and triggers recomputation. Because type is never filled from JSON, a caller that
         * skips setType gets the fallback label for every player.
         */
        public final String getPositionName() {
            CharSequence charSequence = this.positionName;
            if (charSequence == null || charSequence.length() == 0) {
                String name = "其他";
                Integer type = this.type;
                String position = this.position;
                // Example: type 1 with position "G" yields 守门员, while type 2 with "G" yields 后卫,
                // which is the label type 1 gives for "D". The same code therefore maps to
                // different labels per sport.
                if (type != null && type.intValue() == 1) {
                    // football positions
                    if (position != null) {
                        // The null check above is required because a switch on a null String
                        // throws NullPointerException. Codes are matched case-sensitively, so "d"
                        // falls through to the fallback.
                        switch (position) {
                            case "D":
                                name = "后卫";
                                break;
                            case "F":
                                name = "前锋";
                                break;
                            case "G":
                                name = "守门员";
                                break;
                            case "M":
                                name = "中场";
                                break;
                            default:
                                break;
                        }
                    }
                } else if (type != null && type.intValue() == 2) {
                    // basketball positions
                    if (position != null) {
                        // Two-letter codes such as "PF" and "SG" appear only in this table. Under
                        // type 1 they match no case and keep the fallback label.
                        switch (position) {
                            case "C":
                                name = "中锋";
                                break;
                            case "F":
                                name = "前锋";
                                break;
                            case "G":
                                name = "后卫";
                                break;
                            case "PF":
                                name = "大前锋";
                                break;
                            case "PG":
                                name = "组织后卫";
                                break;
                            case "SF":
                                name = "小前锋";
                                break;
                            case "SG":
                                name = "得分后卫";
                                break;
                            default:
                                break;
                        }
                    }
                }
                // The label is stored even when it is the fallback. A later setType or setPosition
                // therefore does not change it unless positionName is first set to null or empty.
                this.positionName = name;
            }
            return this.positionName;
        }

        /**
         * Caches money as a plain decimal string: money 1500 gives "1500". When money is 0 or
         * negative the result is the empty string, which the length check treats as unset, so it
         * is recomputed on every call. A non-empty cached value survives setMoney.
         */
        public final String getSalaryValue() {
            CharSequence charSequence = this.salaryValue;
            if (charSequence == null || charSequence.length() == 0) {
                long money = this.money;
                this.salaryValue = money > 0 ? String.valueOf(money) : "";
            }
            return this.salaryValue;
        }

        public final Integer getType() {
            return this.type;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final void setMoney(long money) {
            this.money = money;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPosition(String position) {
            this.position = position;
        }

        public final void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public final void setSalaryValue(String salaryValue) {
            this.salaryValue = salaryValue;
        }

        public final void setType(Integer type) {
            this.type = type;
        }
    }

    public final Manager getManager() {
        return this.manager;
    }

    public final List<Player> getPlayer() {
        return this.player;
    }

    public final void setManager(Manager manager) {
        this.manager = manager;
    }

    public final void setPlayer(List<Player> player) {
        this.player = player;
    }
}
