/*
 * Holds two comma-separated strings and returns each as raw text or as a list of parts.
 */
package com.velvera.live.entity;

import kotlin.text.StringsKt;

import java.util.List;

public final class Ouzhi {
    public String initial;
    public String realtime;

    public final String getInitial() {
        return this.initial;
    }

    /**
     * Splits at every comma with no limit and keeps empty parts, so "1.5,,2" gives ["1.5", "",
     * "2"]; returns null when initial is null.
     */
    public final List<String> getInitial_2() {
        String initial = this.initial;
        if (initial != null) {
            return StringsKt.split((CharSequence) initial, new String[]{","}, false, 0);
        }
        return null;
    }

    /**
     * Splits realtime the same way; getRealtime below returns the raw string.
     */
    public final List<String> getRealTime() {
        String realtime = this.realtime;
        if (realtime != null) {
            return StringsKt.split((CharSequence) realtime, new String[]{","}, false, 0);
        }
        return null;
    }

    public final String getRealtime() {
        return this.realtime;
    }

    public final void setRealtime(String realtime) {
        this.realtime = realtime;
    }
}
