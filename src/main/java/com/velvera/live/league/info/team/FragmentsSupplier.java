/*
 * Builds the three pages of the team screen as new fragment instances, in the order info,
 * schedule, members. TeamInfoFragmentAdapter passes INSTANCE to a lazy, so each adapter calls it
 * once and then keeps the same list.
 */
package com.velvera.live.league.info.team;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.live.league.info.team.info.TeamInfoFragment;
import com.velvera.live.league.info.team.member.TeamMemberFragment;
import com.velvera.live.league.info.team.schedule.TeamScheduleFragment;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentsSupplier extends Lambda implements Function0 {
    public static final FragmentsSupplier INSTANCE = new FragmentsSupplier();

    @Override
    public final ArrayList invoke() {
        // A fragment's index in this list is its pager position, so this order must match the
        // title order in TitlesSupplier.
        return CollectionsKt.arrayListOf(new BaseStatefulFragment[]{(BaseStatefulFragment)(new TeamInfoFragment()), (BaseStatefulFragment)(new TeamScheduleFragment()), (BaseStatefulFragment)(new TeamMemberFragment())});
    }

    public FragmentsSupplier() {
        super(0);
    }
}
