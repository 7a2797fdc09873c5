/*
 * Builds the ranking list adapter for ScoreRankingFragment's lazy delegate: a new
 * ScoreRankingAdapter wrapped in an EmptyAdapter, with row clicks opening team info. The click
 * handler reads the inner adapter's data at click time, so it sees whatever list the fragment last
 * set. It uses the clicked row's team id and the league id the fragment resolves.
 */
package com.velvera.live.league.score.football;

import android.content.Context;
import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.entity.ScoreRanking;
import com.velvera.live.league.info.team.TeamInfoActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RankingAdapterProvider extends Lambda<EmptyAdapter<ScoreRankingAdapter>> implements Function0<EmptyAdapter<ScoreRankingAdapter>> {
    @Override
    public final EmptyAdapter<ScoreRankingAdapter> invoke() {
        final EmptyAdapter adapter = new EmptyAdapter(new ScoreRankingAdapter());
        // Rows are the inner adapter's holders, so their clicks reach the inner adapter's listener.
        ((ScoreRankingAdapter)adapter.getAdapter()).setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(View view, int position) {
                List data = ((ScoreRankingAdapter)adapter.getAdapter()).getData();
                if (data != null) {
                    // getOrNull gives null for an out-of-range position, so a click on a position
                    // the current list no longer has does nothing instead of throwing.
                    Object item = CollectionsKt.getOrNull(data, position);
                    // Only rows open team info; ScoreRanking.Group headers and any other item
                    // types are ignored.
                    if (item != null && item instanceof ScoreRanking.Row) {
                        TeamInfoActivity.Companion companion = TeamInfoActivity.Companion;
                        Context context = view.getContext();
                        companion.start(context, 1, ((ScoreRanking.Row)item).getTeamId(), RankingAdapterProvider.this.fragment.getLeagueId());
                    }
                }
            }
        });
        return adapter;
    }

    public RankingAdapterProvider(ScoreRankingFragment fragment) {
        // The 0 passed to Lambda is the arity, matching Function0's no-argument invoke.
        super(0);
        this.fragment = fragment;
    }

    public final ScoreRankingFragment fragment;
}
