/*
 * Shows basketball team rankings as a row of team stat types above a ranking list, fed by the
 * BasketballStatViewModel taken from the host LeagueDataActivity. After the content view is
 * created, both lazily built adapters are attached, and team stats and teams are observed into the
 * TeamAdapter. A refresh then requests basketball stats. Choosing a type calls onTypeChanged,
 * which asks the view model to recompute team stats for that type, and the result returns through
 * the team-stat observer.
 */
package com.velvera.live.league.stat.basketball.team;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.fragment.RefreshFragment;
import com.velvera.live.R;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.entity.Team;
import com.velvera.live.entity.TeamStat;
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

public final class TeamFragment extends RefreshFragment<BasketballStatViewModel> implements
        StatTypeAdapter.OnTypeChangedListener {

    /**
     * Kotlin property metadata for the two lazy properties, typeAdapter then adapter.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Created on the first getAdapter call and then reused for this fragment instance.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(TeamAdapterInitializer.INSTANCE);
    public final Lazy typeAdapter$delegate = LazyKt.lazy(new TypeAdapterInitializer());

    static {
        PropertyReference1Impl typeAdapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamFragment.class), "typeAdapter", "getTypeAdapter()Lcom/velvera/live/league/stat/StatTypeAdapter;");
        Reflection.property1(typeAdapterProperty);
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamFragment.class), "adapter", "getAdapter()Lcom/velvera/live/common/EmptyAdapter;");
        Reflection.property1(adapterProperty);
        $$delegatedProperties = new KProperty[]{typeAdapterProperty, adapterProperty};
    }

    /**
     * Inner class so that invoke can pass the enclosing fragment as the listener, together with
     * the basketball team type set.
     */
    private final class TypeAdapterInitializer extends Lambda<StatTypeAdapter> implements Function0<StatTypeAdapter> {
        TypeAdapterInitializer() {
            super(0);
        }

        @Override
        public final StatTypeAdapter invoke() {
            return new StatTypeAdapter(StatTypeAdapter.Companion.getBASKETBALL_TEAM(), TeamFragment.this);
        }
    }

    private final EmptyAdapter<TeamAdapter> getAdapter() {
        return (EmptyAdapter) this.adapter$delegate.getValue();
    }

    private final StatTypeAdapter getTypeAdapter() {
        return (StatTypeAdapter) this.typeAdapter$delegate.getValue();
    }

    @Override
    public BasketballStatViewModel createViewModel() {
        BasketballStatViewModel basketballStatViewModel;
        FragmentActivity activity = getActivity();
        // Uses the host activity's view model; if the fragment is detached or hosted by another
        // activity, the result is null.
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
        return R.layout.fragment_team_ranking;
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // Looks views up through getView(), so the fragment's view must already exist when this
        // runs.
        TextView textView = (TextView) getView().findViewById(R.id.tvValue);
        textView.setText(getString(R.string.changJun));
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.rvType);
        recyclerView.setAdapter(getTypeAdapter());
        RecyclerView recyclerView2 = (RecyclerView) getView().findViewById(R.id.rvRanking);
        recyclerView2.setAdapter(getAdapter());
        ((BasketballStatViewModel) this.viewModel).getTeamStat().observe(this, new Observer() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(Object obj) {
                // Casts the raw LiveData value and forwards it to the typed overload.
                onChanged((List<TeamStat>) obj);
            }

            public final void onChanged(List<TeamStat> list) {
                ((TeamAdapter) TeamFragment.this.getAdapter().getAdapter()).setData(list);
            }
        });
        ((BasketballStatViewModel) this.viewModel).getTeams().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                onChanged((List<Team>) obj);
            }

            public final void onChanged(List<Team> list) {
                ((TeamAdapter) TeamFragment.this.getAdapter().getAdapter()).setTeams(list);
            }
        });
        // Triggers the first load only after the adapters and observers are in place.
        refresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The new ranking for the chosen type arrives through the getTeamStat() observer, not as a
     * return value.
     */
    @Override // com.velvera.live.league.stat.StatTypeAdapter.OnTypeChangedListener
    public void onTypeChanged(String type) {
        ((BasketballStatViewModel) this.viewModel).getTeamStat(type);
    }

    @Override
    public void refresh(View view) {
        // Runs the base refresh, then asks the view model for basketball stats.
        super.refresh(view);
        ((BasketballStatViewModel) this.viewModel).getBasketballStat();
    }
}
