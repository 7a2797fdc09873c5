/*
 * Holds two League lists, focus and other, which Gson fills from keys of the same names; either
 * list stays null if its key is missing.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public final class Channel {
    public ArrayList<League> focus;
    public ArrayList<League> other;


    public final ArrayList<League> getFocus() {
        return this.focus;
    }

    public final ArrayList<League> getOther() {
        return this.other;
    }

    public final void setFocus(ArrayList<League> focus) {
        this.focus = focus;
    }

    public final void setOther(ArrayList<League> other) {
        this.other = other;
    }
}
