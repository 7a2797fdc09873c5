/*
 * Gson-mapped tab for one competition entry, holding the competition id, match type, platform type
 * and full and short names.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MatchTab {
    /**
     * Plain ints that default to 0 when JSON omits them.
     */
    public int competition_id;
    public int match_type;
    /**
     * Both name strings start empty and their setters throw on null, so tabs built in code always
     * have non-null names.
     */
    @NonNull
    public String name_zh = "";
    public int platform_type;
    @NonNull
    public String short_name_zh = "";

    public final int getCompetition_id() {
        return competition_id;
    }

    public final int getMatch_type() {
        return match_type;
    }

    @NonNull
    public final String getName_zh() {
        return name_zh;
    }

    public final int getPlatform_type() {
        return platform_type;
    }

    @NonNull
    public final String getShort_name_zh() {
        return short_name_zh;
    }

    public final void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
    }

    public final void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public final void setName_zh(@NonNull String name_zh) {
        Intrinsics.checkParameterIsNotNull(name_zh, "<set-?>");
        this.name_zh = name_zh;
    }

    public final void setPlatform_type(int platform_type) {
        this.platform_type = platform_type;
    }

    public final void setShort_name_zh(@NonNull String short_name_zh) {
        Intrinsics.checkParameterIsNotNull(short_name_zh, "<set-?>");
        this.short_name_zh = short_name_zh;
    }
}
