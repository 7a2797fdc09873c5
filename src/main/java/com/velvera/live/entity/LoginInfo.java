/*
 * Gson-mapped login result holding the customer id, token, fastkey, identifier, score page URL and
 * free_id, each exposed through a plain getter and setter.
 */
package com.velvera.live.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoginInfo {
    @SerializedName("fastkey")
    public String fastkey;
    /**
     * Boxed Integer, so it stays null when never set, unlike the primitive id, which defaults to
     * 0.
     */
    @SerializedName("free_id")
    public Integer free_id;

    /**
     * Read from the JSON key customer_id, not id.
     */
    @SerializedName("customer_id")
    public long id;

    /**
     * Starts as the empty string, and setIdentifier throws rather than store null.
     */
    @SerializedName("identifier")
    public String identifier = "";
    @SerializedName("score_h5_url")
    public String score_h5_url;
    @SerializedName("token")
    public String token;

    public final String getFastkey() {
        return fastkey;
    }

    public final Integer getFree_id() {
        return free_id;
    }

    public final long getId() {
        return id;
    }

    public final String getIdentifier() {
        return identifier;
    }

    public final String getScore_h5_url() {
        return score_h5_url;
    }

    public final String getToken() {
        return token;
    }

    public final void setFastkey(String fastkey) {
        this.fastkey = fastkey;
    }

    public final void setFree_id(Integer free_id) {
        this.free_id = free_id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIdentifier(String identifier) {
        Intrinsics.checkParameterIsNotNull(identifier, "<set-?>");
        this.identifier = identifier;
    }

    public final void setScore_h5_url(String score_h5_url) {
        this.score_h5_url = score_h5_url;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
