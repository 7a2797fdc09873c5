/*
 * Carries the result of an app update check, filled by Gson: two int flags, the system version
 * string, a notice text and the up_url link. The flags stay ints, so callers compare them against
 * numbers themselves.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 检查APP 更新
 */
@Keep
public final class CheckUpdate {
    @SerializedName("is_force")
    public int is_force;
    @SerializedName("is_up")
    public int is_up;
    /**
     * Starts as an empty string instead of null, so a fresh object returns "" from
     * getSystem_version.
     */
    @SerializedName("system_version")
    public String system_version = "";
    @SerializedName("up_notice")
    public String up_notice;
    @SerializedName("up_url")
    public String up_url;

    public final String getSystem_version() {
        return this.system_version;
    }

    public final String getUp_notice() {
        return this.up_notice;
    }

    public final String getUp_url() {
        return this.up_url;
    }

    /**
     * The flag accessors are named is_force() and is_up(), with setters set_force and set_up,
     * instead of the usual get/set forms.
     */
    public final int is_force() {
        return this.is_force;
    }

    public final int is_up() {
        return this.is_up;
    }

    public final void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public final void setUp_notice(String up_notice) {
        this.up_notice = up_notice;
    }

    public final void setUp_url(String up_url) {
        this.up_url = up_url;
    }

    public final void set_force(int is_force) {
        this.is_force = is_force;
    }

    public final void set_up(int is_up) {
        this.is_up = is_up;
    }
}
