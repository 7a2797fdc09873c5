/*
 * Describes a task entry parsed by Gson. The keys task_virtual_currency, task_icon, task_name and
 * task_status fill coin, icon, name and status, while id and sort use their own names. The
 * constants LOGIN to INVITE are the String codes "1" to "4", held as statics on the class.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class Task {
    public static final Companion Companion = new Companion(null);
    /**
     * These constants are Strings, not ints, so compare them with equals. Using == against a
     * parsed String would compare references instead of text.
     */
    public static final String LOGIN = "1";
    public static final String SUBSCRIBE_MATCH = "2";
    public static final String CHAT = "3";
    public static final String INVITE = "4";
    @SerializedName("task_virtual_currency")
    public int coin;
    @SerializedName("task_icon")
    public String icon;
    public String id;
    @SerializedName("task_name")
    public String name;
    public int sort;
    @SerializedName("task_status")
    public int status;

    /**
     * Companion holds no members. Its only instance is the one created in the static field above.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores its argument and delegates to the no-argument constructor. The static field
         * passes null here.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final int getCoin() {
        return this.coin;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSort() {
        return this.sort;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setCoin(int coin) {
        this.coin = coin;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSort(int sort) {
        this.sort = sort;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
