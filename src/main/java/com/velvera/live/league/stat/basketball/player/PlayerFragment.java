/*
 * Shows basketball player rankings as a row of stat types above a ranking list, both backed by
 * lazily built adapters and fed by the BasketballStatViewModel that the host LeagueDataActivity
 * supplies. Once the content view exists, the adapters are attached and three LiveData streams are
 * observed, pushing player stats, teams and players into the ranking adapter. A refresh then asks
 * the view model for basketball stats. Picking a type calls back onTypeChanged, which asks the
 * view model to recompute player stats for that type, and the result comes back through the
 * player-stat observer.
 */
package com.velvera.live.league.stat.basketball.player;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.entity.PlayerStat;
import com.velvera.live.entity.Team;
import com.velvera.live.league.LeagueDataActivity;
import com.velvera.live.league.stat.StatTypeAdapter;
import com.velvera.live.league.stat.basketball.BasketballStatViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class PlayerFragment extends RefreshFragment<BasketballStatViewModel> implements
        StatTypeAdapter.OnTypeChangedListener {

    /**
     * Kotlin property metadata for the two lazy properties, typeAdapter then adapter, filled in by
     * the static block below.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Built on the first getAdapter call and then cached for this fragment instance; the INSTANCE
     * initializer is shared, but it makes a new adapter for each fragment.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(PlayerAdapterInitializer.INSTANCE);
    /**
     * Takes a new initializer per fragment because the type adapter keeps this fragment as its
     * change listener.
     */
    public final Lazy typeAdapter$delegate = LazyKt.lazy(new TypeAdapterInitializer());

    static {
        PropertyReference1Impl typeAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerFragment.class), "typeAdapter", "getTypeAdapter()Lcom/velvera/live/league/stat/StatTypeAdapter;");
        Reflection.property1(typeAdapterProperty);
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerFragment.class), "adapter", "getAdapter()Lcom/velvera/live/common/EmptyAdapter;");
        Reflection.property1(adapterProperty);
        $$delegatedProperties = new KProperty[]{typeAdapterProperty, adapterProperty};
    }

    /**
     * Inner class so that invoke can hand the enclosing fragment to StatTypeAdapter as listener,
     * together with the basketball player type set.
     */
    private final class TypeAdapterInitializer extends Lambda<StatTypeAdapter> implements Function0<StatTypeAdapter> {
        TypeAdapterInitializer() {
            super(0);
        }

        @Override
        public StatTypeAdapter invoke() {
            return new StatTypeAdapter(StatTypeAdapter.Companion.getBASKETBALL_PLAYER(), PlayerFragment.this);
        }
    }

    private final EmptyAdapter<PlayerAdapter> getAdapter() {
        return (EmptyAdapter) this.adapter$delegate.getValue();
    }

    private final StatTypeAdapter getTypeAdapter() {
        return (StatTypeAdapter) this.typeAdapter$delegate.getValue();
    }

    @Override
    public BasketballStatViewModel createViewModel() {
        BasketballStatViewModel basketballStatViewModel;
        FragmentActivity activity = getActivity();
        // Gives back the host activity's view model rather than creating one; when the fragment is
        // detached or hosted by any other activity, the result is null.
        if (!(activity instanceof LeagueDataActivity)) {
            activity = null;
        }
        LeagueDataActivity leagueDataActivity = (LeagueDataActivity) activity;
        if (leagueDataActivity != null) {
            basketballStatViewModel = leagueDataActivity.getBasketballStatViewModel();
        } else {
            basketballStatViewModel = null;
        }
        return basketballStatViewModel;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_player_ranking;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated((View) view);
        // Views are found through getView(), so this relies on the fragment's view already
        // existing; the header label is set to the changJun string.
        TextView textView = (TextView) getView().findViewById(R.id.tvValue);
        textView.setText(getString(R.string.changJun));
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rvType);
        recyclerView.setAdapter(getTypeAdapter());
        RecyclerView recyclerView2 = (RecyclerView) getView().findViewById(R.id.rvRanking);
        recyclerView2.setAdapter(getAdapter());
        ((BasketballStatViewModel) this.viewModel).getPlayerStat().observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(Object obj) {
                // Bridges the raw Observer callback by casting the value and forwarding it to the
                // typed overload below.
                onChanged((List<PlayerStat>) obj);
            }

            // The ranking list is the PlayerAdapter inside the EmptyAdapter wrapper, so updates go
            // to the inner adapter.
            public final void onChanged(List<PlayerStat> list) {
                ((PlayerAdapter) PlayerFragment.this.getAdapter().getAdapter()).setData(list);
            }
        });
        ((BasketballStatViewModel) this.viewModel).getTeams().observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(Object obj) {
                onChanged((List<Team>) obj);
            }

            public final void onChanged(List<Team> list) {
                ((PlayerAdapter) PlayerFragment.this.getAdapter().getAdapter()).setTeams(list);
            }
        });
        ((BasketballStatViewModel) this.viewModel).getPlayers().observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(Object obj) {
                onChanged((List<Team>) obj);
            }

            public final void onChanged(List<Team> list) {
                ((PlayerAdapter) PlayerFragment.this.getAdapter().getAdapter()).setPlayers(list);
            }
        });
        // Starts the first load only after the adapters and all three observers are wired, so the
        // results land in this view's adapters.
        refresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns nothing directly; the recomputed list for the chosen type reaches the ranking
     * adapter through the getPlayerStat() observer.
     */
    @Override // com.velvera.live.league.stat.StatTypeAdapter.OnTypeChangedListener
    public void onTypeChanged(String type) {
        ((BasketballStatViewModel) this.viewModel).getPlayerStat(type);
    }

    /**
     * Runs the base refresh with the given view, which is null on the first call from
     * onContentViewCreated, and then requests basketball stats from the shared view model.
     */
    @Override
    public void refresh(View view) {
        super.refresh(view);
        ((BasketballStatViewModel) this.viewModel).getBasketballStat();
    }
}
