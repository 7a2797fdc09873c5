/*
 * Builds the tab titles for the player pager from string resources, the profile string first and
 * the technicalInformation string second. The order must match the fragment list so that each tab
 * labels the page at its position.
 */
package com.velvera.live.league.info.player;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class TitlesProvider extends Lambda<ArrayList<String>> implements Function0<ArrayList<String>> {
    public static final TitlesProvider INSTANCE = new TitlesProvider();

    public TitlesProvider() {
        super(0);
    }

    @Override
    public final ArrayList<String> invoke() {
        return CollectionsKt.arrayListOf(new String[]{FunctionKt.getString(R.string.profile), FunctionKt.getString(R.string.technicalInformation)});
    }
}
