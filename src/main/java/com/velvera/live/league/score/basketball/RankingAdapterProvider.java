/*
 * Builds the adapter that ScoreRankingFragment lazily creates for its ranking list. A
 * ScoreRankingAdapter is wrapped in an EmptyAdapter, and a click listener goes on the inner
 * adapter. When a row is clicked, the listener looks up the clicked item and opens
 * TeamInfoActivity for that row's team, using the fragment's league ID.
 */
package com.velvera.live.league.score.basketball;

import android.content.Context;
import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.common.EmptyAdapter;
import com.velvera.live.entity.BasketballScoreRanking;
import com.velvera.live.league.info.team.TeamInfoActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * 创建排行榜适配器, 点击条目时打开队伍信息
 */
public final class RankingAdapterProvider extends Lambda<EmptyAdapter<ScoreRankingAdapter>> implements Function0<EmptyAdapter<ScoreRankingAdapter>> {

    public final ScoreRankingFragment fragment;

    public RankingAdapterProvider(ScoreRankingFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public EmptyAdapter<ScoreRankingAdapter> invoke() {
        // The listener below captures this local, so each click reads the adapter's current data
        // rather than a snapshot taken at creation time.
        final EmptyAdapter<ScoreRankingAdapter> adapter = new EmptyAdapter<>(new ScoreRankingAdapter());
        // Rows are the inner adapter's holders, so their clicks reach the inner adapter's listener.
        adapter.getAdapter().setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // 点击跳转到队伍信息
                List<Object> data = adapter.getAdapter().getData();
                if (data != null) {
                    // getOrNull returns null for a position outside the list, for example position
                    // 5 in a three-item list, so a click on a stale position does nothing.
                    Object object = CollectionsKt.getOrNull(data, position);
                    // Items that are not ranking rows are skipped.
                    if (object != null && object instanceof BasketballScoreRanking.Row) {
                        TeamInfoActivity.Companion companion = TeamInfoActivity.Companion;
                        Context context = view.getContext();
                        BasketballScoreRanking.Row row = (BasketballScoreRanking.Row) object;
                        String teamId = row.getTeamId();
                        // The league ID is read at click time from the fragment's cached lazy
                        // value, so it may be null.
                        String Id = fragment.getLeagueId();
                        companion.start(context, 2, teamId, Id);
                    }
                }
            }
        });
        return adapter;
    }
}
