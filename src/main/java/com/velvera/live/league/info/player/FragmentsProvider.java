/*
 * Supplies the pages of the player pager, the profile page first and the skill page second, when
 * the adapter's lazy holder first reads its fragment list. The order sets each page's position, so
 * it must match the order of the titles list.
 */
package com.velvera.live.league.info.player;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.league.info.player.info.PlayerInfoFragment;
import com.velvera.live.league.info.player.skill.PlayerSkillFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class FragmentsProvider extends Lambda<ArrayList<BaseStatefulFragment<? extends BaseViewModel<Model>>>>
        implements Function0<ArrayList<BaseStatefulFragment<? extends BaseViewModel<Model>>>> {
    public static final FragmentsProvider INSTANCE = new FragmentsProvider();

    public FragmentsProvider() {
        super(0);
    }

    @Override
    public final ArrayList<BaseStatefulFragment<? extends BaseViewModel<Model>>> invoke() {
        // Each call builds new fragment instances, and the lazy holder makes this call only once
        // per adapter.
        return CollectionsKt.arrayListOf(new BaseStatefulFragment[]{new PlayerInfoFragment(), new PlayerSkillFragment()});
    }
}
