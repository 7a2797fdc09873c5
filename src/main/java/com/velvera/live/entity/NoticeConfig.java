/*
 * Holds notice settings: two strings that start empty and an Integer notice_open that starts at 1;
 * the string setters throw on null, while setNotice_open accepts null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class NoticeConfig {
    public String notice_content = "";
    public Integer notice_open = 1;
    public String notice_pre_content = "";

    public final String getNotice_content() {
        return this.notice_content;
    }

    /**
     * Returns null after setNotice_open(null), so unboxing the result to int would throw a
     * NullPointerException.
     */
    public final Integer getNotice_open() {
        return this.notice_open;
    }

    public final String getNotice_pre_content() {
        return this.notice_pre_content;
    }

    public final void setNotice_content(String notice_content) {
        Intrinsics.checkParameterIsNotNull(notice_content, "<set-?>");
        this.notice_content = notice_content;
    }

    public final void setNotice_open(Integer notice_open) {
        this.notice_open = notice_open;
    }

    public final void setNotice_pre_content(String notice_pre_content) {
        Intrinsics.checkParameterIsNotNull(notice_pre_content, "<set-?>");
        this.notice_pre_content = notice_pre_content;
    }
}
