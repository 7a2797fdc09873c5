/*
 * Shows the combined search-results tab. One SearchResultAdapter wrapping an AllAdapter is created
 * lazily; it receives the whole SearchResult through setResult and the match list through the view
 * model's matchResult LiveData. Any change to the global starred-anchor list or to the user info
 * redraws every row, so subscribe and collect states stay current. After the base refresh, refresh
 * repeats the match search for the view model's current title.
 */
package com.velvera.live.search.all;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.common.SearchResultAdapter;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.entity.UserInfo;
import com.velvera.live.search.result.SearchResultFragment;
import com.velvera.live.search.result.SearchResultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class AllFragment extends SearchResultFragment {

    /**
     * Built once on first use, so both sub-adapter listeners are attached exactly once.
     */
    public final Lazy allAdapter$delegate = kotlin.LazyKt.lazy(new AllFragment$allAdapter$2(this));
    @Override
    public SearchResultAdapter<AllAdapter> getAdapter() {
        return (SearchResultAdapter<AllAdapter>) allAdapter$delegate.getValue();

    }

    @Override
    public void observe() {
        super.observe();
        // Match updates are observed only when both a view model and its matchResult exist; the
        // observer is tied to this fragment's lifecycle.
        SearchResultViewModel vm = viewModel;
        if (vm != null) {
            LiveData matchResult =  vm.getMatchResult();
            if (matchResult != null) {

                matchResult.observe(this, new Observer<List<Match>>() {
                    @Override
                    public void onChanged(List<Match> strings) {

                                ((AllAdapter) getAdapter().getAdapter()).setMatch(strings);
                                getAdapter().finishLoadMore(false);
                    }
                });
             
            }
        }
        // Redraws the whole list, because any anchor row's subscribe button depends on the starred
        // anchors.
        GlobalViewModel.INSTANCE.getStarAnchor().observe(this, new Observer<List<Live>>() {
            @Override
            public void onChanged(List<Live> lives) {
                getAdapter().notifyDataSetChanged();
            }
        });

        // A change to the user info also redraws every row.
        GlobalViewModel.INSTANCE.getUserInfo().observe(this, new Observer<UserInfo>() {
            @Override
            public final void onChanged(UserInfo footmarks) {
                getAdapter().notifyDataSetChanged();
            }
        });
    }


    @Override
    public void refresh() {
        super.refresh();
        // Runs a match search for the title held by the view model; if there is no view model, it
        // is skipped.
        BaseViewModel it = (BaseViewModel)this.viewModel;
        if (it != null) {
            SearchResultViewModel it1 = (SearchResultViewModel) it;
            ((SearchResultViewModel)it).searchMatch(it1 != null ? it1.getTitle() : null);
        }
    }

    @Override
    public void setResult(SearchResult value) {
        ((AllAdapter) getAdapter().getAdapter()).setSearchResult(value);
        getAdapter().finishLoadMore(false);
    }
}
