/*
 * Builds the today's-hot-matches list for MatchFragment when it is first needed. Unlike the match
 * adapter, this MatchListAdapter wraps an inner adapter, so the child-click listener is set on
 * getAdapter() and reads its rows from there. A tap on a row's collect icon unstars the match if
 * GlobalViewModel reports it as starred, and stars it otherwise, through the fragment's view
 * model.
 */
package com.velvera.live.main.subscribe.match;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.main.schedule.MatchListAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TodayMatchAdapterInitializer extends Lambda<MatchListAdapter> implements Function0<MatchListAdapter> {
    public final MatchFragment fragment;

    // Toggles the subscription of the tapped match
    public final class TodayMatchCollectClickListener implements BaseAdapter.OnItemChildClickListener {
        /**
         * The outer list object is kept so that each click reads its inner adapter's data as it
         * stands at that moment.
         */
        public final MatchListAdapter adapter;

        public TodayMatchCollectClickListener(MatchListAdapter matchListAdapter) {
            this.adapter = matchListAdapter;
        }

        @Override
        public final void onItemChildClick(View view, int i) {
            if (view.getId() == R.id.ivCollect) {
                // The inner adapter is cast to MatchListAdapter.Adapter to reach getData; any
                // other adapter type would throw ClassCastException here.
                List<Match> data = ((MatchListAdapter.Adapter) this.adapter.getAdapter()).getData();
                if (data != null) {
                    // A position outside the current data yields null and the click is ignored.
                    Match match = CollectionsKt.getOrNull(data, i);
                    if (match != null) {
                        if (GlobalViewModel.INSTANCE.isStar(match)) {
                            // If the fragment's view model is still null, the tap does nothing.
                            MatchViewModel matchViewModel = fragment.viewModel;
                            if (matchViewModel != null) {
                                matchViewModel.unStarMatch(match);
                                return;
                            }
                            return;
                        }
                        MatchViewModel matchViewModel = fragment.viewModel;
                        if (matchViewModel != null) {
                            matchViewModel.starMatch(match);
                        }
                    }
                }
            }
        }
    }

    public TodayMatchAdapterInitializer(MatchFragment matchFragment) {
        super(0);
        this.fragment = matchFragment;
    }

    @Override
    public final MatchListAdapter invoke() {
        MatchListAdapter matchListAdapter = new MatchListAdapter(false);
        // The listener goes on the inner adapter, because that adapter is the one that reports
        // child clicks for its rows.
        matchListAdapter.getAdapter().setOnItemChildClickListener(new TodayMatchCollectClickListener(matchListAdapter));
        return matchListAdapter;
    }
}
