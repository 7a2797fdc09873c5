/*
 * Models a competition stage parsed by Gson, with snake_case keys such as season_id and
 * round_count mapped onto camelCase fields, plus a round label that parsing skips. copy() builds a
 * detached duplicate for callers that need to change a stage without touching the original.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Stage {
    @SerializedName("group_count")
    public int groupCount;
    public int id;
    public int mode;
    @SerializedName("name_en")
    public String nameEn;
    @SerializedName("name_zh")
    public String nameZh;
    @SerializedName("name_zht")
    public String nameZht;
    public int order;
    /**
     * transient makes Gson skip this field in both directions. round is set only through setRound
     * and stays null after parsing.
     */
    public transient String round;
    @SerializedName("round_count")
    public int roundCount;
    @SerializedName("season_id")
    public int seasonId;
    @SerializedName("updated_at")
    public int updatedAt;

    /**
     * Builds a new Stage field by field. It carries over id, seasonId, nameZh, nameEn, mode,
     * groupCount, roundCount, order and updatedAt, while nameZht and round are not set and stay
     * null in the copy. Every copied value is a primitive or a String, so later setter calls on
     * either object do not show in the other.
     */
    public final Stage copy() {
        Stage stage = new Stage();
        stage.id = this.id;
        stage.seasonId = this.seasonId;
        stage.nameZh = this.nameZh;
        stage.nameEn = this.nameEn;
        stage.mode = this.mode;
        stage.groupCount = this.groupCount;
        stage.roundCount = this.roundCount;
        stage.order = this.order;
        stage.updatedAt = this.updatedAt;
        return stage;
    }

    public final int getGroupCount() {
        return this.groupCount;
    }

    public final int getId() {
        return this.id;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getNameEn() {
        return this.nameEn;
    }

    public final String getNameZh() {
        return this.nameZh;
    }

    public final String getNameZht() {
        return this.nameZht;
    }

    public final int getOrder() {
        return this.order;
    }

    /**
     * Returns null unless setRound was called, because parsing never fills this transient field.
     */
    public final String getRound() {
        return this.round;
    }

    public final int getRoundCount() {
        return this.roundCount;
    }

    public final int getSeasonId() {
        return this.seasonId;
    }

    public final int getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public final void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public final void setNameZht(String nameZht) {
        this.nameZht = nameZht;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setRound(String round) {
        this.round = round;
    }

    public final void setRoundCount(int roundCount) {
        this.roundCount = roundCount;
    }

    public final void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public final void setUpdatedAt(int updatedAt) {
        this.updatedAt = updatedAt;
    }
}
