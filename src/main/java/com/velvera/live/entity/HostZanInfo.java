/*
 * Holds the like counts of the guest and home sides of a match and a type code. Gson fills them
 * through the snake_case keys named in the @SerializedName annotations, and the accessors only
 * read and write those public fields.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 比赛点赞信息
 */
public final class HostZanInfo {
    /**
     * The boxed Integer fields stay null when Gson finds no key for them, so callers must
     * null-check them before unboxing.
     */
    @SerializedName(value = "guest_num")
    public Integer guest_num;
    @SerializedName(value = "home_num")
    public Integer home_num;
    @SerializedName(value = "type")
    public Integer type;

    public final Integer getGuest_num() {
        return guest_num;
    }

    public final Integer getHome_num() {
        return home_num;
    }

    public final Integer getType() {
        return type;
    }

    public final void setGuest_num(Integer guestNum) {
        this.guest_num = guestNum;
    }

    public final void setHome_num(Integer homeNum) {
        this.home_num = homeNum;
    }

    public final void setType(Integer type) {
        this.type = type;
    }
}
