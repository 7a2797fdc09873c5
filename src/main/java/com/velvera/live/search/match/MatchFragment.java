/*
 * Shows match search results split by sport, which the user picks with a radio group. It does not
 * use the shared result; it observes the view model's own match search. The searching flag drives
 * the refresh spinner. Each new match list, like each radio change, reruns filter, which copies
 * matches of the chosen type into the lazily built adapter. refresh starts a new match search with
 * the view model's current title.
 */
package com.velvera.live.search.match;

import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.LiveData;

import com.velvera.live.R;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.main.schedule.MatchListAdapter;
import com.velvera.live.search.result.SearchResultFragment;
import com.velvera.live.search.result.SearchResultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.List;

public final class MatchFragment extends SearchResultFragment {

    public final Lazy<SearchResultAdapter<MatchListAdapter.Adapter>> matchAdapterDelegate =
            LazyKt.lazy(new MatchAdapterCreator(this));

    private final SearchResultAdapter<MatchListAdapter.Adapter> getMatchAdapter() {
        return matchAdapterDelegate.getValue();
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_match_search_result;
    }

    @Override
    public SearchResultAdapter<MatchListAdapter.Adapter> getAdapter() {
        return getMatchAdapter();
    }

    /**
     * Left empty because match data arrives through getMatchResult, which observe watches.
     */
    @Override
    public void setResult(SearchResult result) {
    }

    @Override
    public void refresh() {
        SearchResultViewModel viewModel = (SearchResultViewModel) this.viewModel;
        if (viewModel != null) {
            // The view model's title is reused as the query, so a refresh repeats the last search;
            // nothing happens while the view model is null.
            viewModel.searchMatch(viewModel.getTitle());
        }
    }

    @Override
    public void observe() {
        SearchResultViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData<Boolean> searchingMatch = viewModel.getSearchingMatch();
            if (searchingMatch != null) {
                searchingMatch.observe(this, refreshing -> getRefreshLayout().setRefreshing(refreshing));
            }
        }
        SearchResultViewModel resultViewModel = this.viewModel;
        if (resultViewModel != null) {
            LiveData<List<Match>> matchResult = resultViewModel.getMatchResult();
            if (matchResult != null) {
                matchResult.observe(this, list -> filter());
            }
        }
        // A change in global user info only redraws the existing rows, and the filtered list stays
        // as it is.
        GlobalViewModel.INSTANCE.getUserInfo().observe(this, info -> getMatchAdapter().notifyDataSetChanged());
    }

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        RadioGroup rgType = getView().findViewById(R.id.rgType);
        // Switching buttons refilters the match list the view model already holds rather than
        // searching again.
        rgType.setOnCheckedChangeListener((group, checkedId) -> filter());
    }

    /**
     * Does nothing until the match result has a value, and builds a new list on every call. For
     * example, for the list [type 1, type 2, null, type 1] with rbFootball checked, the adapter
     * gets the two type 1 matches. With any other button or none checked, it gets the type 2
     * match.
     */
    private final void filter() {
        SearchResultViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData<List<Match>> matchResult = viewModel.getMatchResult();
            if (matchResult != null) {
                List<Match> data = matchResult.getValue();
                if (data != null) {
                    MatchListAdapter.Adapter adapter = getMatchAdapter().getAdapter();
                    RadioGroup rgType = getView().findViewById(R.id.rgType);
                    List<Match> list = new ArrayList<>();
                    if (rgType.getCheckedRadioButtonId() == R.id.rbFootball) {
                        // football matches have type 1
                        for (Match match : data) {
                            if (match != null && match.getType() == 1) {
                                list.add(match);
                            }
                        }
                    } else {
                        // basketball matches have type 2
                        for (Match match : data) {
                            if (match != null && match.getType() == 2) {
                                list.add(match);
                            }
                        }
                    }
                    adapter.setData(list);
                    getMatchAdapter().finishLoadMore(false);
                }
            }
        }
    }
}
