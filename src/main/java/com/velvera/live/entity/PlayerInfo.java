/*
 * Holds one player's profile as read from JSON by Gson, plus helpers that turn raw codes and
 * numbers into Chinese display labels. The SerializedName fields map snake_case JSON keys. The
 * transient block below is never read from JSON. The type field chooses the sport branch in
 * getLogo, getPositionName, getSalaryValue and getInfoList. Set it before the first call to the
 * last three, because they cache a non-empty result in the transient fields and do not recompute
 * it afterwards.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep stops code shrinking from removing or renaming these members, which Gson finds by
 * reflection.
 */
@Keep
public final class PlayerInfo {
    public int age;      //年龄
    public long birthday; //生日
    public String city; //城市
    @SerializedName("contract_until")
    public long contractUntil;//合同到期
    @SerializedName("country_id")
    public int countryId;//国籍id
    public String drafted;//选秀
    public int height; //身高cm
    public String id; //球员id
    @SerializedName("league_career_age")
    public String leagueCareerAge; //联赛经历
    public String logo; //头像
    @SerializedName("market_value")
    public long marketValue;//身价
    @SerializedName("market_value_currency")
    public String marketValueCurrency;//身价币种
    @SerializedName("name_en")
    public String nameEn; //英文名
    @SerializedName("name_zh")
    public String nameZh;//中文名
    public String nationality;//国籍
    public String position;//位置
    @SerializedName("preferred_foot")
    public int preferredFoot;//惯用脚	 1-左 2-右 3-左右
    public long salary;//工资
    public String school; //学校
    @SerializedName("shirt_number")
    public int shirtNumber; //球衣号码
    @SerializedName("short_name_en")
    public String shortNameEn; //英文简称
    @SerializedName("short_name_zh")
    public String shortNameZh;//中文简称
    @SerializedName("team_id")
    public String teamId;//球队id
    @SerializedName("updated_at")
    public long updatedAt; //数据更新时间
    public int weight; //体重 kg

    //--------------------------自定义数据--------------------------------
    // 0 - 默认 1 - 足球 2 - 篮球
    public transient Integer type = 0;
    /**
     * Cache for getPositionName. A non-empty value put here through setPositionName is returned
     * instead of anything derived from position.
     */
    public transient String positionName;
    /**
     * Cache for getSalaryValue. An empty string counts as not yet built.
     */
    public transient String salaryValue;
    /**
     * Cache for getPreferredFootName. It is built from preferredFoot alone, whatever the type.
     */
    public transient String preferredFootName;
    /**
     * Cache for getInfoList. It stays null while type is neither 1 nor 2.
     */
    public transient List<Pair<String, String>> infoList;

    public final int getAge() {
        return this.age;
    }

    public final long getBirthday() {
        return this.birthday;
    }

    public final String getCity() {
        return this.city;
    }

    public final long getContractUntil() {
        return this.contractUntil;
    }

    public final int getCountryId() {
        return this.countryId;
    }

    public final String getDrafted() {
        return this.drafted;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Builds the label/value rows once and keeps them in infoList; a null or empty list triggers a
     * rebuild on the next call. Football (type 1) gives age, height, weight, preferred foot and
     * position. Basketball (type 2) drops preferred foot and adds shirt number after position.
     * Numbers are joined to a unit, so age 27, height 183 and weight 76 give 27岁, 183cm and 76kg.
     * An int key missing from the JSON shows as 0.
     */
    public final List<Pair<String, String>> getInfoList() {
        List<Pair<String, String>> result;
        Pair<String, String> item;
        if (this.infoList == null || this.infoList.isEmpty()) {
            if (this.type != null && this.type == 1) {
                result = new ArrayList<>();
                item = new Pair<>("年龄", String.valueOf(this.age) + "岁");
                result.add(item);
                item = new Pair<>("身高", String.valueOf(this.height) + "cm");
                result.add(item);
                item = new Pair<>("体重", String.valueOf(this.weight) + "kg");
                result.add(item);
                // Also fills and caches preferredFootName as a side effect.
                item = new Pair<>("惯用脚", this.getPreferredFootName());
                result.add(item);
                // Also fills and caches positionName; with type 1 and position M this row reads
                // 中场.
                item = new Pair<>("主要位置", this.getPositionName());
                result.add(item);
            } else if (this.type != null && this.type == 2) {
                result = new ArrayList<>();
                item = new Pair<>("年龄", String.valueOf(this.age) + "岁");
                result.add(item);
                item = new Pair<>("身高", String.valueOf(this.height) + "cm");
                result.add(item);
                item = new Pair<>("体重", String.valueOf(this.weight) + "kg");
                result.add(item);
                item = new Pair<>("主要位置", this.getPositionName());
                result.add(item);
                item = new Pair<>("球衣", String.valueOf(this.shirtNumber) + "号");
                result.add(item);
            } else {
                // Any other type, including null or the default 0, yields no rows, so infoList
                // stays null and the next call tries again.
                result = null;
            }

            this.infoList = result;
        }

        return this.infoList;
    }

    public final String getLeagueCareerAge() {
        return this.leagueCareerAge;
    }

    public final String getLogo() {
        // For type 2 the stored logo is joined to a fixed basketball image base address on every
        // call. The field itself is not changed, so it keeps the bare value. Other types return
        // logo as stored.
        if (this.type != null && this.type == 2) {
            return "https://cdn.sportnanoapi.com/basketball/player/" + logo;
        }
        return logo;
    }

    public final long getMarketValue() {
        return this.marketValue;
    }

    public final String getMarketValueCurrency() {
        return this.marketValueCurrency;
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

    public final String getPosition() {
        return this.position;
    }

    /**
     * Resolves position to a Chinese label once and caches it. The cache is first set to 其他, so a
     * null position, an unmatched code or a type other than 1 or 2 all end as 其他. Because that
     * result is non-empty, a later change to type or position is ignored unless
     * setPositionName(null) clears the cache.
     */
    public final String getPositionName() {
        String current = positionName;
        if (current == null || current.isEmpty()) {
            positionName = "其他";
            if (type != null && type == 1) {
                String pos = position;
                if (pos != null) {
                    // Branches on String.hashCode, then confirms with equals, so only the exact
                    // codes D, F, G and M match. Any other text, even one with an equal hash,
                    // keeps 其他. Note that G means 守门员 here but 后卫 in the basketball branch.
                    int hashCode = pos.hashCode();
                    if (hashCode != 68) {
                        if (hashCode != 70) {
                            if (hashCode != 71) {
                                if (hashCode == 77 && pos.equals("M")) {
                                    positionName = "中场";
                                }
                            } else if (pos.equals("G")) {
                                positionName = "守门员";
                            }
                        } else if (pos.equals("F")) {
                            positionName = "前锋";
                        }
                    } else if (pos.equals("D")) {
                        positionName = "后卫";
                    }
                }
            } else if (type != null && type == 2) {
                String pos = position;
                if (pos != null) {
                    // Basketball codes are matched the same way, hash first and equals second. For
                    // example PG hashes to 80*31+71 = 2551 and yields 组织后卫. Lowercase pg hashes to
                    // 3575 and stays 其他.
                    switch (pos.hashCode()) {
                        case 67:
                            if (pos.equals("C")) {
                                positionName = "中锋";
                            }
                            break;
                        case 70:
                            if (pos.equals("F")) {
                                positionName = "前锋";
                            }
                            break;
                        case 71:
                            if (pos.equals("G")) {
                                positionName = "后卫";
                            }
                            break;
                        case 2550:
                            if (pos.equals("PF")) {
                                positionName = "大前锋";
                            }
                            break;
                        case 2551:
                            if (pos.equals("PG")) {
                                positionName = "组织后卫";
                            }
                            break;
                        case 2643:
                            if (pos.equals("SF")) {
                                positionName = "小前锋";
                            }
                            break;
                        case 2644:
                            if (pos.equals("SG")) {
                                positionName = "得分后卫";
                            }
                            break;
                    }
                }
            }
        }
        return positionName;
    }

    public final int getPreferredFoot() {
        return this.preferredFoot;
    }

    /**
     * Maps preferredFoot 1, 2 and 3 to 左脚, 右脚 and 左右脚. Anything else, such as 0 when the JSON key
     * is absent, becomes 未知. The label is cached.
     */
    public final String getPreferredFootName() {
        if (preferredFootName == null || preferredFootName.isEmpty()) {
            String name;
            switch (preferredFoot) {
                case 1:
                    name = "左脚";
                    break;
                case 2:
                    name = "右脚";
                    break;
                case 3:
                    name = "左右脚";
                    break;
                default:
                    name = "未知";
            }

            preferredFootName = name;
        }

        return preferredFootName;
    }

    public final long getSalary() {
        return this.salary;
    }

    /**
     * Football (type 1) shows marketValue prefixed by marketValueCurrency, and basketball (type 2)
     * shows salary prefixed by $. Both are raw digits with no grouping, so salary 1500000 becomes
     * $1500000.
     */
    public final String getSalaryValue() {
        String current = this.salaryValue;
        if (current == null || current.isEmpty()) {
            // A value of zero or less, or any other type, leaves this empty string. Since the
            // check above treats empty as not built, such a player is recomputed on every call.
            String value = "";
            Integer currentType = this.type;
            StringBuilder builder;
            // Checking type for null before comparing currentType avoids unboxing a null Integer.
            if (this.type != null && currentType == 1) { // 足球
                if (this.marketValue > (long) 0) {
                    builder = (new StringBuilder()).append(this.marketValueCurrency);
                    long amount = this.marketValue;
                    value = builder.append(amount).toString();
                }
            } else if (type != null && currentType == 2) {
                if (salary > (long) 0) {
                    StringBuilder salaryBuilder = new StringBuilder().append("$");
                    long amount = this.salary;
                    value = salaryBuilder.append(amount).toString();
                }
            }
            salaryValue = value;
        }
        return salaryValue;
    }

    public final String getSchool() {
        return this.school;
    }

    public final int getShirtNumber() {
        return this.shirtNumber;
    }

    public final String getShortNameEn() {
        return this.shortNameEn;
    }

    public final String getShortNameZh() {
        return this.shortNameZh;
    }

    public final String getTeamId() {
        return this.teamId;
    }

    public final Integer getType() {
        return this.type;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    public final void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setContractUntil(long contractUntil) {
        this.contractUntil = contractUntil;
    }

    public final void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public final void setDrafted(String drafted) {
        this.drafted = drafted;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Passing null or an empty list makes the next getInfoList rebuild from the current fields.
     */
    public final void setInfoList(List<Pair<String, String>> infoList) {
        this.infoList = infoList;
    }

    public final void setLeagueCareerAge(String leagueCareerAge) {
        this.leagueCareerAge = leagueCareerAge;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setMarketValue(long marketValue) {
        this.marketValue = marketValue;
    }

    public final void setMarketValueCurrency(String marketValueCurrency) {
        this.marketValueCurrency = marketValueCurrency;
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

    public final void setPosition(String position) {
        this.position = position;
    }

    /**
     * Null or an empty string here makes getPositionName derive the label again from position and
     * type.
     */
    public final void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public final void setPreferredFoot(int preferredFoot) {
        this.preferredFoot = preferredFoot;
    }

    /**
     * Null or an empty string here makes getPreferredFootName map preferredFoot again.
     */
    public final void setPreferredFootName(String preferredFootName) {
        this.preferredFootName = preferredFootName;
    }

    public final void setSalary(long salary) {
        this.salary = salary;
    }

    /**
     * Null or an empty string here makes getSalaryValue rebuild from the current values.
     */
    public final void setSalaryValue(String salaryValue) {
        this.salaryValue = salaryValue;
    }

    public final void setSchool(String school) {
        this.school = school;
    }

    public final void setShirtNumber(int shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public final void setShortNameEn(String shortNameEn) {
        this.shortNameEn = shortNameEn;
    }

    public final void setShortNameZh(String shortNameZh) {
        this.shortNameZh = shortNameZh;
    }

    public final void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Changing type does not clear the positionName, salaryValue or infoList caches already built
     * for the old type.
     */
    public final void setType(Integer type) {
        this.type = type;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }
}
