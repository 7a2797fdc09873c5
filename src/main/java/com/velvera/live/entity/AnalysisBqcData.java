/*
 * Holds six int counters, three named for the away side and three for the home side, plus a text
 * key, as a plain bean with getters and setters. @Keep keeps its members, so mapping that looks
 * fields up by name still finds them.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import app.im.AppContext;

import com.velvera.live.R;

@Keep
public final class AnalysisBqcData {
    /**
     * Every counter starts at 0, and the setters store any int unchanged, including negatives.
     */
    public int away1;
    public int away2;
    public int away3;
    public int home1;
    public int home2;
    public int home3;
    /**
     * The default key is read from a string resource each time an instance is built, so AppContext
     * must be able to resolve resources before construction; setKey or a deserialised value
     * replaces it.
     */
    public String key = AppContext.getString(R.string.ss);

    public final int getAway1() {
        return away1;
    }

    public final int getAway2() {
        return away2;
    }

    public final int getAway3() {
        return away3;
    }

    public final int getHome1() {
        return home1;
    }

    public final int getHome2() {
        return home2;
    }

    public final int getHome3() {
        return home3;
    }

    public final String getKey() {
        return key;
    }

    public final void setAway1(int away1) {
        this.away1 = away1;
    }

    public final void setAway2(int away2) {
        this.away2 = away2;
    }

    public final void setAway3(int away3) {
        this.away3 = away3;
    }

    public final void setHome1(int home1) {
        this.home1 = home1;
    }

    public final void setHome2(int home2) {
        this.home2 = home2;
    }

    public final void setHome3(int home3) {
        this.home3 = home3;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
