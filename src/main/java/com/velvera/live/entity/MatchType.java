/*
 * Holds one match category as a name and a numeric id, filled by Gson from the keys type_name and
 * type_id; four int constants name the id values 1 to 4, and the setters store any value without
 * checking it against them.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class MatchType {
    @SerializedName("type_name")
    public String name;
    @SerializedName("type_id")
    public int id;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public static final int FOOTBALL = 1;
    public static final int BASKETBALL = 2;
    public static final int ESPORTS = 3;
    public static final int PLAYBACK = 4;
    /**
     * The Companion instance is empty, so the constants are read straight from MatchType.
     */
    public static final MatchType.Companion Companion = new MatchType.Companion(null);
    public final String getName() {
        return this.name;
    }

    public final int getId() {
        return this.id;
    }

}
