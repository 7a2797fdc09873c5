/*
 * Lists the team's players on the members page of the team screen and opens a player's detail
 * screen when a row is tapped. Team type, team id and league id are read lazily from the
 * TeamInfoActivity host, and the list adapter is built lazily with its click handler attached.
 * When the content view is created, the adapter is attached to the recycler view, the view model's
 * teamMember LiveData is observed, and only then is the player request started. Every result,
 * including null on failure, goes straight into the adapter.
 */
package com.velvera.live.league.info.team.member;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.live.R;
import com.velvera.live.entity.TeamMember;
import com.velvera.live.league.info.player.PlayerInfoActivity;
import com.velvera.live.league.info.team.TeamInfoActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TeamMemberFragment extends BaseStatefulFragment<TeamMemberViewModel> {
    /**
     * Reflective references to the five lazy properties, indexed in the order type, teamId,
     * leagueId, recyclerView, adapter; the getters depend on these indices.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Each lazy value is computed once on first read and then cached, a null result included.
     * Reading one before the fragment is attached to its activity would leave it null for the life
     * of this fragment.
     */
    public final Lazy type$delegate;
    public final Lazy teamId$delegate;
    public final Lazy leagueId$delegate;
    public final Lazy recyclerView$delegate;
    public final Lazy adapter$delegate;
    private final Integer getType() {
        Lazy delegate = this.type$delegate;
        KProperty property = $$delegatedProperties[0];
        return (Integer)delegate.getValue();
    }

    final String getTeamId() {
        Lazy delegate = this.teamId$delegate;
        KProperty property = $$delegatedProperties[1];
        return (String)delegate.getValue();
    }

    final String getLeagueId() {
        Lazy delegate = this.leagueId$delegate;
        KProperty property = $$delegatedProperties[2];
        return (String)delegate.getValue();
    }

    private final RecyclerView getRecyclerView() {
        Lazy delegate = this.recyclerView$delegate;
        KProperty property = $$delegatedProperties[3];
        return (RecyclerView)delegate.getValue();
    }

    private final TeamMemberAdapter getAdapter() {
        Lazy delegate = this.adapter$delegate;
        KProperty property = $$delegatedProperties[4];
        return (TeamMemberAdapter)delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_recycler_view;
    }

    @Override
    public void onContentViewCreated(View rootView) {
        super.onContentViewCreated(rootView);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
        // The lazily built adapter is attached here, and the observer below writes into that same
        // instance, so the data it receives appears in this list.
        recyclerView.setAdapter(this.getAdapter());
        TeamMemberViewModel memberViewModel = (TeamMemberViewModel)this.viewModel;
        // LiveData gives its current value to a new active observer, so a list loaded earlier is
        // shown again when the view is rebuilt.
        memberViewModel.getTeamMember().observe(this, (new Observer<TeamMember>() {
            @Override
            public final void onChanged(TeamMember it) {
                // When a request fails, the view model sets null, and that null is passed to
                // setData unchanged.
                TeamMemberFragment.this.getAdapter().setData(it);
            }
        }));
        // The request starts only after observing begins, so even a quick response reaches the
        // adapter. Type and team id are null if the host is not a TeamInfoActivity.
        this.viewModel.getTeamPlayers(this.getType(), this.getTeamId());
    }

    public TeamMemberFragment() {
        // Type, team id and league id all come from the host TeamInfoActivity; with any other
        // host, each is null.
        this.type$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                FragmentActivity activity = TeamMemberFragment.this.getActivity();
                TeamInfoActivity teamInfoActivity = (TeamInfoActivity)(activity instanceof TeamInfoActivity ? activity : null);
                return teamInfoActivity != null ? teamInfoActivity.getType() : null;
            }
        });
        this.teamId$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                FragmentActivity activity = TeamMemberFragment.this.getActivity();
                TeamInfoActivity teamInfoActivity = (TeamInfoActivity)(activity instanceof TeamInfoActivity ? activity : null);
                return teamInfoActivity != null ? teamInfoActivity.getTeamId() : null;
            }
        });
        this.leagueId$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                FragmentActivity activity = TeamMemberFragment.this.getActivity();
                TeamInfoActivity teamInfoActivity = (TeamInfoActivity)(activity instanceof TeamInfoActivity ? activity : null);
                return teamInfoActivity != null ? teamInfoActivity.getLeagueId() : null;
            }
        });
        this.recyclerView$delegate = LazyKt.lazy(new Function0<RecyclerView>() {
            @Override
            public final RecyclerView invoke() {
                return (RecyclerView)TeamMemberFragment.this.findViewById(R.id.recycler_view);
            }
        });
        this.adapter$delegate = LazyKt.lazy(new Function0<TeamMemberAdapter>() {
            @Override
            public final TeamMemberAdapter invoke() {
                final TeamMemberAdapter adapter = new TeamMemberAdapter();
                // The listener is set on the inner player adapter, whose data list is indexed by
                // the tapped position.
                adapter.getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public final void onItemClick(View view, int position) {
                        // The data is read when the row is tapped, not when the listener is
                        // created.
                        List<TeamMember.Player> data = ((TeamMemberAdapter.PlayerAdapter)adapter.getAdapter()).getData();
                        if (data != null) {
                            // getOrNull guards against a position outside the list: position 5
                            // with 3 players gives null, and no screen is opened.
                            TeamMember.Player player = (TeamMember.Player)CollectionsKt.getOrNull(data, position);
                            if (player != null) {
                                PlayerInfoActivity.Companion companion = PlayerInfoActivity.Companion;
                                Context context = view.getContext();
                                // This page's team and league ids are passed along with the
                                // player's own type and id.
                                companion.start(context, player.getType(), player.getId(), TeamMemberFragment.this.getTeamId(), TeamMemberFragment.this.getLeagueId());
                            }
                        }

                    }
                });
                return adapter;
            }
        });
    }

    static {
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1((PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamMemberFragment.class), "type", "getType()Ljava/lang/Integer;"))), (KProperty)Reflection.property1((PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamMemberFragment.class), "teamId", "getTeamId()Ljava/lang/String;"))), (KProperty)Reflection.property1((PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamMemberFragment.class), "leagueId", "getLeagueId()Ljava/lang/String;"))), (KProperty)Reflection.property1((PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamMemberFragment.class), "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;"))), (KProperty)Reflection.property1((PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamMemberFragment.class), "adapter", "getAdapter()Lcom/velvera/live/league/info/team/member/TeamMemberAdapter;")))};
        $$delegatedProperties = properties;
    }
}
