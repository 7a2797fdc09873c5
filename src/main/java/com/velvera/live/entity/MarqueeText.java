/*
 * Gson-mapped room settings: marquee content and link, a private block of image, info, title, URL
 * and status, room-ad status, time, title and a RoomAdText list, and an AutomaticallyData list.
 * Every string and list field starts as an empty value, and each setter for those fields throws on
 * null. Objects built in code therefore keep these getters non-null, and callers can use the
 * results without null checks. The int status fields have plain setters and default to 0.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class MarqueeText {
    /**
     * Read from automatically_send_data; the field name differs from the key.
     */
    @SerializedName("automatically_send_data")
    @NonNull
    public List<AutomaticallyData> automaticallyData = new ArrayList<>();
    /**
     * pmd_content and pmd_url come from keys with the same names, so the annotations only restate
     * the field names.
     */
    @SerializedName("pmd_content")
    @NonNull
    public String pmd_content = "";
    @SerializedName("pmd_url")
    @NonNull
    public String pmd_url = "";
    @NonNull
    public String private_img = "";
    @NonNull
    public String private_info = "";
    /**
     * Primitive status, 0 when absent; its setter needs no null check because an int cannot be
     * null.
     */
    public int private_status;
    @NonNull
    public String private_title = "";
    @NonNull
    public String private_url = "";
    @NonNull
    public List<RoomAdText> room_ad_data = new ArrayList<>();
    /**
     * Set independently of room_ad_data; nothing in this class ties the status to the list's
     * contents.
     */
    public int room_ad_status;
    @NonNull
    public String room_ad_time = "";
    @NonNull
    public String room_ad_title = "";

    public final List<AutomaticallyData> getAutomaticallyData() {
        return automaticallyData;
    }

    @NonNull
    public final String getPmd_content() {
        return pmd_content;
    }

    @NonNull
    public final String getPmd_url() {
        return pmd_url;
    }

    @NonNull
    public final String getPrivate_img() {
        return private_img;
    }

    @NonNull
    public final String getPrivate_info() {
        return private_info;
    }

    public final int getPrivate_status() {
        return private_status;
    }

    @NonNull
    public final String getPrivate_title() {
        return private_title;
    }

    @NonNull
    public final String getPrivate_url() {
        return private_url;
    }

    @NonNull
    public final List<RoomAdText> getRoom_ad_data() {
        return room_ad_data;
    }

    public final int getRoom_ad_status() {
        return room_ad_status;
    }

    @NonNull
    public final String getRoom_ad_time() {
        return room_ad_time;
    }

    @NonNull
    public final String getRoom_ad_title() {
        return room_ad_title;
    }

    public final void setAutomaticallyData(@NonNull List<AutomaticallyData> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        automaticallyData = list;
    }

    public final void setPmd_content(@NonNull String pmd_content) {
        Intrinsics.checkParameterIsNotNull(pmd_content, "<set-?>");
        this.pmd_content = pmd_content;
    }

    public final void setPmd_url(@NonNull String pmd_url) {
        Intrinsics.checkParameterIsNotNull(pmd_url, "<set-?>");
        this.pmd_url = pmd_url;
    }

    public final void setPrivate_img(@NonNull String private_img) {
        Intrinsics.checkParameterIsNotNull(private_img, "<set-?>");
        this.private_img = private_img;
    }

    public final void setPrivate_info(@NonNull String private_info) {
        Intrinsics.checkParameterIsNotNull(private_info, "<set-?>");
        this.private_info = private_info;
    }

    public final void setPrivate_status(int private_status) {
        this.private_status = private_status;
    }

    public final void setPrivate_title(@NonNull String private_title) {
        Intrinsics.checkParameterIsNotNull(private_title, "<set-?>");
        this.private_title = private_title;
    }

    public final void setPrivate_url(@NonNull String private_url) {
        Intrinsics.checkParameterIsNotNull(private_url, "<set-?>");
        this.private_url = private_url;
    }

    public final void setRoom_ad_data(@NonNull List<RoomAdText> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        room_ad_data = list;
    }

    public final void setRoom_ad_status(int room_ad_status) {
        this.room_ad_status = room_ad_status;
    }

    public final void setRoom_ad_time(@NonNull String room_ad_time) {
        Intrinsics.checkParameterIsNotNull(room_ad_time, "<set-?>");
        this.room_ad_time = room_ad_time;
    }

    public final void setRoom_ad_title(@NonNull String room_ad_title) {
        Intrinsics.checkParameterIsNotNull(room_ad_title, "<set-?>");
        this.room_ad_title = room_ad_title;
    }
}
