/*
 * Carries a showBar flag and an int uid as plain mutable fields with matching accessors; they
 * default to false and 0.
 */
package com.velvera.live.entity;

public final class WebData {

    public boolean showBar;

    public int uid;

    public final boolean getShowBar() {
        return this.showBar;
    }

    public final int getUid() {
        return this.uid;
    }

    public final void setShowBar(boolean showBar) {
        this.showBar = showBar;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }
}
