/*
 * Records one points entry: a numeric id, plus its time and points amount kept as strings exactly
 * as the JSON sends them. Any parsing or formatting happens where they are shown.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 积分详情
 */
@Keep
public final class IntegralDetail {
    public long id;
    @SerializedName(value = "time")
    public String time;
    @SerializedName(value = "integral")
    public String integral;

    public final long getId() {
        return id;
    }

    public final String getIntegral() {
        return integral;
    }

    public final String getTime() {
        return time;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIntegral(String integral) {
        this.integral = integral;
    }

    public final void setTime(String time) {
        this.time = time;
    }
}
