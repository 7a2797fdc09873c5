/*
 * Produces the pager tab titles by resolving three string resources each time it is invoked. The
 * order is profile, schedule, team member, the same as the fragments from FragmentsSupplier.
 */
package com.velvera.live.league.info.team;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TitlesSupplier extends Lambda implements Function0 {
    public static final TitlesSupplier INSTANCE = new TitlesSupplier();

    @Override
    public final ArrayList invoke() {
        return CollectionsKt.arrayListOf(new String[]{FunctionKt.getString(R.string.profile), FunctionKt.getString(R.string.schedule), FunctionKt.getString(R.string.teamMember)});
    }

    public TitlesSupplier() {
        super(0);
    }
}
