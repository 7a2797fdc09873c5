/*
 * Builds the adapter for the selected league's matches when MatchFragment first needs it, and
 * attaches a child-click listener to it. When a row's collect icon is tapped, the listener finds
 * the match at that position. If GlobalViewModel reports the match as starred, it asks the
 * fragment's view model to unstar it; otherwise it asks it to star the match.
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

public final class MatchAdapterInitializer extends Lambda<MatchListAdapter.Adapter>
        implements Function0<MatchListAdapter.Adapter> {
    public final MatchFragment fragment;

    // Toggles the subscription of the tapped match
    public final class MatchCollectClickListener implements BaseAdapter.OnItemChildClickListener {
        /**
         * The adapter reference is kept so that each click reads the data the adapter holds at
         * that moment.
         */
        public final MatchListAdapter.Adapter adapter;

        public MatchCollectClickListener(MatchListAdapter.Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onItemChildClick(View view, int i) {
            if (view.getId() == R.id.ivCollect) {
                List<Match> data = this.adapter.getData();
                if (data != null) {
                    // getOrNull returns null for a position outside the list, so a click at
                    // position 5 after the list shrank to 3 items does nothing.
                    Match match = CollectionsKt.getOrNull(data, i);
                    if (match != null) {
                        if (GlobalViewModel.INSTANCE.isStar(match)) {
                            // The fragment's view model may still be null, and then the tap is
                            // ignored.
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

    public MatchAdapterInitializer(MatchFragment matchFragment) {
        super(0);
        this.fragment = matchFragment;
    }

    @Override
    public final MatchListAdapter.Adapter invoke() {
        MatchListAdapter.Adapter adapter = new MatchListAdapter.Adapter(false);
        adapter.setOnItemChildClickListener(new MatchCollectClickListener(adapter));
        return adapter;
    }
}
