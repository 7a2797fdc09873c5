/*
 * Holds one competition's id, logo and short name, read by Gson from short_name_zh, plus a checked
 * flag for selection state.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class Competition {
    public String id;
    @SerializedName("short_name_zh")
    public String shortNameZh;
    public String logo;
    /**
     * Transient, so it is never read from or written to JSON; it starts false and only setChecked
     * changes it.
     */
    public transient boolean checked;


    public final boolean getChecked() {
        return this.checked;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getShortNameZh() {
        return this.shortNameZh;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setShortNameZh(String shortNameZh) {
        this.shortNameZh = shortNameZh;
    }
}
