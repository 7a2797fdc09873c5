/*
 * Shows a player's skills in a list on one pager page. The player type, player id and league id
 * are read lazily from the hosting activity when it is a PlayerInfoActivity, and are null
 * otherwise; the adapter is created once per fragment. On each content view creation the fragment
 * attaches the adapter, starts observing the view model's skill list to refill the adapter, and
 * only then asks the view model to load the skills.
 */
package com.velvera.live.league.info.player.skill;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.live.R;
import com.velvera.live.league.info.player.PlayerInfoActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class PlayerSkillFragment extends BaseStatefulFragment<PlayerSkillViewModel> {

    /**
     * Holds references for the five lazy properties, indexed in the order type, playerId,
     * leagueId, recyclerView, skillAdapter, which the getters rely on.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * The type and the two ids are each read at most once per fragment instance and keep that
     * first value afterwards; if the first read happens while no activity is attached, null is
     * cached for good.
     */
    public final Lazy type$delegate = LazyKt.lazy(new TypeProvider(this));

    private final Integer getType() {
        Lazy lazy = this.type$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Integer) lazy.getValue();
    }

    public final Lazy playerId$delegate = LazyKt.lazy(new PlayerIdProvider(this));

    private final String getPlayerId() {
        Lazy lazy = this.playerId$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (String) lazy.getValue();
    }

    public final Lazy leagueId$delegate = LazyKt.lazy(new LeagueIdProvider(this));

    private final String getLeagueId() {
        Lazy lazy = this.leagueId$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (String) lazy.getValue();
    }

    /**
     * Looked up once per content view; it is reset when the view is destroyed.
     */
    public Lazy recyclerView$delegate = LazyKt.lazy(new RecyclerViewProvider(this));

    private final RecyclerView getRecyclerView() {
        Lazy lazy = this.recyclerView$delegate;
        KProperty kProperty = $$delegatedProperties[3];
        return (RecyclerView) lazy.getValue();
    }

    /**
     * There is one adapter per fragment instance, kept across view recreation, so re-attaching it
     * to a new list view brings back its last list.
     */
    public final Lazy skillAdapter$delegate = LazyKt.lazy(SkillAdapterProvider.INSTANCE);

    private final PlayerSkillAdapter getSkillAdapter() {
        Lazy lazy = this.skillAdapter$delegate;
        KProperty kProperty = $$delegatedProperties[4];
        return (PlayerSkillAdapter) lazy.getValue();
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);
        // After every view creation this is the first lookup, because onDestroyView replaced the
        // holder.
        RecyclerView recyclerView = this.getRecyclerView();
        recyclerView.setAdapter(this.getSkillAdapter());
        ((PlayerSkillViewModel) this.viewModel).getData().observe(this, new Observer<List<Skill>>() {
            @Override
            public final void onChanged(List<Skill> it) {
                getSkillAdapter().setData(it);
            }
        });
        // All three arguments are null when the host is not a PlayerInfoActivity, and they are
        // passed on unchecked.
        this.viewModel.getPlayerSkill(getType(), getPlayerId(), getLeagueId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new lazy holder drops the reference to the destroyed view's list, so the next view
        // looks up its own list view instead of reusing the old one.
        this.recyclerView$delegate = LazyKt.lazy(new RecyclerViewProvider(this));
    }

    static {
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerSkillFragment.class), "type", "getType()Ljava/lang/Integer;");
        Reflection.property1(propertyReference1Impl);
        properties[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerSkillFragment.class), "playerId", "getPlayerId()Ljava/lang/String;");
        Reflection.property1(propertyReference1Impl2);
        properties[1] = propertyReference1Impl2;
        PropertyReference1Impl propertyReference1Impl3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerSkillFragment.class), "leagueId", "getLeagueId()Ljava/lang/String;");
        Reflection.property1(propertyReference1Impl3);
        properties[2] = propertyReference1Impl3;
        PropertyReference1Impl propertyReference1Impl4 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerSkillFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(propertyReference1Impl4);
        properties[3] = propertyReference1Impl4;
        PropertyReference1Impl propertyReference1Impl5 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerSkillFragment.class), "skillAdapter", "getSkillAdapter()Lcom/velvera/live/league/info/player/skill/PlayerSkillAdapter;");
        Reflection.property1(propertyReference1Impl5);
        properties[4] = propertyReference1Impl5;
        $$delegatedProperties = properties;
    }

    /**
     * Reads the type from the host activity, returning null when the fragment has no activity or
     * the activity is of another class.
     */
    private static final class TypeProvider extends Lambda<Integer> implements Function0<Integer> {
        private final PlayerSkillFragment fragment;

        TypeProvider(PlayerSkillFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Integer invoke() {
            FragmentActivity activity = fragment.getActivity();
            PlayerInfoActivity playerInfoActivity = activity instanceof PlayerInfoActivity ? (PlayerInfoActivity) activity : null;
            return playerInfoActivity != null ? playerInfoActivity.getType() : null;
        }
    }

    /**
     * Does the same lookup as for the type, here for the player id.
     */
    private static final class PlayerIdProvider extends Lambda<String> implements Function0<String> {
        private final PlayerSkillFragment fragment;

        PlayerIdProvider(PlayerSkillFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = fragment.getActivity();
            PlayerInfoActivity playerInfoActivity = activity instanceof PlayerInfoActivity ? (PlayerInfoActivity) activity : null;
            return playerInfoActivity != null ? playerInfoActivity.getPlayerId() : null;
        }
    }

    /**
     * Does the same lookup again, here for the league id.
     */
    private static final class LeagueIdProvider extends Lambda<String> implements Function0<String> {
        private final PlayerSkillFragment fragment;

        LeagueIdProvider(PlayerSkillFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final String invoke() {
            FragmentActivity activity = fragment.getActivity();
            PlayerInfoActivity playerInfoActivity = activity instanceof PlayerInfoActivity ? (PlayerInfoActivity) activity : null;
            return playerInfoActivity != null ? playerInfoActivity.getLeagueId() : null;
        }
    }

    /**
     * Looks up the view with id recycler_view through the fragment; the result is valid only
     * between view creation and onDestroyView, which is why its holder is reset.
     */
    private static final class RecyclerViewProvider extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        private final PlayerSkillFragment fragment;

        RecyclerViewProvider(PlayerSkillFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) fragment.findViewById(R.id.recycler_view);
        }
    }
}
