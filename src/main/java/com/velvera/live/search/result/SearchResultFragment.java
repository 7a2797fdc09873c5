/*
 * Base fragment for one tab of search results: it shows a pull-to-refresh list and hands each
 * search result to a subclass. The view model comes from the hosting SearchActivity. Once the
 * content view exists, the fragment attaches the subclass's adapter, makes the swipe gesture rerun
 * the search with the view model's stored title, and observes the view model's searching flag and
 * result. The refresh layout and list are found by id on first use through kotlin.Lazy holders,
 * which are replaced when the view is destroyed so that a recreated view is looked up again.
 */
package com.velvera.live.search.result;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.fragment.BaseStatefulFragment;
import com.velvera.live.R;
import com.velvera.live.entity.SearchResult;
import com.velvera.live.search.SearchActivity;

import com.blankj.utilcode.util.ColorUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class SearchResultFragment extends BaseStatefulFragment<SearchResultViewModel> {
    /**
     * Property references for the two lazy views, filled by the static block: index 0 is
     * refreshLayout and index 1 is recyclerView.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl refreshLayoutProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultFragment.class),
                "refreshLayout", "getRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(refreshLayoutProperty);
        properties[0] = refreshLayoutProperty;
        PropertyReference1Impl recyclerViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultFragment.class),
                "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;");
        Reflection.property1(recyclerViewProperty);
        properties[1] = recyclerViewProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Each holder runs its lookup at most once and keeps the view it found, so it is only valid
     * while the current content view exists.
     */
    public Lazy refreshLayout$delegate = LazyKt.lazy(new _refreshLayout$2());
    public Lazy recyclerView$delegate = LazyKt.lazy(new _recyclerView$2());

    // Looks up the refresh layout in the content view on first access.
    private final class _refreshLayout$2 extends Lambda<SwipeRefreshLayout> implements Function0<SwipeRefreshLayout> {
        _refreshLayout$2() {
            super(0);
        }

        @Override
        public final SwipeRefreshLayout invoke() {
            return (SwipeRefreshLayout) SearchResultFragment.this.findViewById(R.id.srl_refresh);
        }
    }

    // Looks up the recycler view in the content view on first access.
    private final class _recyclerView$2 extends Lambda<RecyclerView> implements Function0<RecyclerView> {
        _recyclerView$2() {
            super(0);
        }

        @Override
        public final RecyclerView invoke() {
            return (RecyclerView) SearchResultFragment.this.findViewById(R.id.recycler_view);
        }
    }

    /**
     * Subclasses supply the adapter that shows their slice of the result, and it is installed once
     * per content view in onContentViewCreated.
     */
    public abstract RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getAdapter();

    @Override
    public int getContentLayout() {
        return R.layout.layout_refreshable_recycler_view;
    }

    /**
     * Called for every value the view model's result posts, including null after a failed search,
     * so implementations must accept null.
     */
    public abstract void setResult(SearchResult result);

    @Override
    public void onContentViewCreated(View view) {
        super.onContentViewCreated(view);
        // The adapter, colours and refresh listener are set before observe registers, so any
        // result handed to setResult finds the list already wired.
        getRecyclerView().setAdapter(getAdapter());
        getRefreshLayout().setColorSchemeColors(ColorUtils.getColor(R.color.colorPrimary));
        getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                SearchResultFragment.this.refresh();
            }
        });
        observe();
    }

    /**
     * Both observers use the fragment as lifecycle owner, so updates arrive only while it is at
     * least started. If the view model is null, nothing is observed and neither the spinner nor
     * the list ever updates.
     */
    public void observe() {
        LiveData<Boolean> searching;
        LiveData<SearchResult> searchResult;
        SearchResultViewModel searchingViewModel = (SearchResultViewModel) this.viewModel;
        if (searchingViewModel != null && (searching = searchingViewModel.getSearching()) != null) {
            searching.observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean refreshing) {
                    SearchResultFragment.this.getRefreshLayout().setRefreshing(refreshing);
                }
            });
        }
        SearchResultViewModel resultViewModel = (SearchResultViewModel) this.viewModel;
        if (resultViewModel != null && (searchResult = resultViewModel.getSearchResult()) != null) {
            searchResult.observe(this, new Observer<SearchResult>() {
                @Override
                public final void onChanged(SearchResult result) {
                    SearchResultFragment.this.setResult(result);
                }
            });
        }
    }

    @Override
    public SearchResultViewModel createViewModel() {
        SearchResultViewModel searchResultViewModel;
        FragmentActivity activity = getActivity();
        SearchActivity searchActivity = (SearchActivity) (!(activity instanceof SearchActivity) ? null : activity);
        if (searchActivity != null) {
            searchResultViewModel = searchActivity.getSearchResultViewModel();
        } else {
            searchResultViewModel = null;
        }
        return searchResultViewModel;
    }

    /**
     * Reruns the plain search with the last title the view model stored, so after
     * searchMatch("tennis") a pull-to-refresh calls search("tennis"). Does nothing without a view
     * model, and passes null if nothing has set a title yet.
     */
    public void refresh() {
        SearchResultViewModel searchResultViewModel = (SearchResultViewModel) this.viewModel;
        if (searchResultViewModel != null) {
            SearchResultViewModel currentViewModel = (SearchResultViewModel) this.viewModel;
            searchResultViewModel.search(currentViewModel != null ? currentViewModel.getTitle() : null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Fresh lazy holders drop the views of the destroyed layout, so the next
        // onContentViewCreated finds the new views instead of stale ones.
        this.refreshLayout$delegate = LazyKt.lazy(new _refreshLayout$2());
        this.recyclerView$delegate = LazyKt.lazy(new _recyclerView$2());
    }

    public final SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) this.refreshLayout$delegate.getValue();
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerView$delegate.getValue();
    }

}
