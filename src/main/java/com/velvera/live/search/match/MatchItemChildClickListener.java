/*
 * Handles taps on a match row's collect icon by toggling that match's starred state through the
 * search view model. Unstarring happens at once, with no prompt.
 */
package com.velvera.live.search.match;

import android.view.View;

import com.velvera.base.adapter.BaseAdapter;
import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.Match;
import com.velvera.live.main.schedule.MatchListAdapter;
import com.velvera.live.search.result.SearchResultViewModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class MatchItemChildClickListener implements BaseAdapter.OnItemChildClickListener {
    public final SearchResultAdapter<MatchListAdapter.Adapter> adapter;
    public final MatchAdapterCreator creator;

    public MatchItemChildClickListener(SearchResultAdapter<MatchListAdapter.Adapter> adapter,
                                       MatchAdapterCreator creator) {
        this.adapter = adapter;
        this.creator = creator;
    }

    @Override
    public final void onItemChildClick(View view, int position) {
        // Other child views of the row are ignored.
        if (view.getId() == R.id.ivCollect) {
            List<Match> data = adapter.getAdapter().getData();
            if (data != null) {
                // A position outside the adapter's current list gives null, and the tap then does
                // nothing.
                Match match = CollectionsKt.getOrNull(data, position);
                if (match != null) {
                    // The check takes the Match itself, not an id string, and its answer chooses
                    // between unStarMatch and starMatch.
                    if (GlobalViewModel.INSTANCE.isStar(match)) {
                        // The view model is fetched through the creator's fragment on each tap,
                        // and if it is still null the tap is dropped.
                        SearchResultViewModel viewModel = creator.fragment.viewModel;
                        if (viewModel != null) {
                            viewModel.unStarMatch(match);
                        }
                    } else {
                        SearchResultViewModel viewModel = creator.fragment.viewModel;
                        if (viewModel != null) {
                            viewModel.starMatch(match);
                        }
                    }
                }
            }
        }
    }
}
