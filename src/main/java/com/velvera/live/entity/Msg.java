/*
 * Holds a single message string that starts empty; its setter throws on null.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class Msg {
    public String msg = "";

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "<set-?>");
        this.msg = msg;
    }
}
