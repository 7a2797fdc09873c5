/*
 * Runs the search screen: an input box, a search history list, hot search terms, a two-column grid
 * of live entries, and a tab and pager of results. Adapters and the result view model are created
 * lazily through the provider classes. onCreate attaches them to views, wires listeners and
 * observes SearchViewModel's history, hot-search and living data before asking it to load each
 * one. Every route into a search (the keyboard action, a history tap or a hot-search tap) ends in
 * search(), which fills the box, shows the results, queries SearchResultViewModel and records the
 * keyword in history.
 */
package com.velvera.live.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;

import com.google.android.material.tabs.TabLayout;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.activity.TitleBar;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.HotSearch;
import com.velvera.live.entity.Live;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.search.result.SearchResultViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

public final class SearchActivity extends BaseStatefulActivity<SearchViewModel> implements ViewPager.OnPageChangeListener {
    /**
     * One Kotlin property reference for each lazily delegated property, built in the static block
     * below.
     */
    public static final KProperty[] $$delegatedProperties;
    /**
     * Companion.start opens this screen through FunctionKt.startActivity, passing only the class.
     */
    public static final Companion Companion;
    /**
     * Each Lazy runs its provider once, on the first getValue, and keeps that result for this
     * activity instance.
     */
    public final Lazy fragmentAdapterDelegate;
    public final Lazy hotLiveAdapterDelegate;
    public final Lazy hotSearchAdapterDelegate;
    public final Lazy searchHistoryAdapterDelegate;
    public final Lazy searchResultViewModelDelegate;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            FunctionKt.startActivity(context, SearchActivity.class);
        }
    }

    /**
     * The activity registers itself as the pager's page-change listener, but this callback,
     * onPageSelected and onPageScrollStateChanged are all empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    static {
        KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "searchResultViewModel", "getSearchResultViewModel()Lcom/velvera/live/search/result/SearchResultViewModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "searchHistoryAdapter", "getSearchHistoryAdapter()Lcom/velvera/live/search/SearchHistoryAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "hotSearchAdapter", "getHotSearchAdapter()Lcom/velvera/live/search/HotSearchAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "fragmentAdapter", "getFragmentAdapter()Lcom/velvera/live/search/FragmentAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchActivity.class), "hotLiveAdapter", "getHotLiveAdapter()Lcom/velvera/live/search/SearchActivity$hotLiveAdapter$2$1;"))};
        $$delegatedProperties = delegatedProperties;
        Companion companion = new Companion(null);
        Companion = companion;
    }

    /**
     * Only the delegates are created here, and nothing is built until a getter first runs.
     * Providers that capture this activity get their own instance, while stateless ones are shared
     * singletons.
     */
    public SearchActivity() {
        this.searchResultViewModelDelegate = LazyKt.lazy(SearchResultViewModelProvider.INSTANCE);
        this.searchHistoryAdapterDelegate = LazyKt.lazy(new SearchHistoryAdapterProvider(this));
        this.hotSearchAdapterDelegate = LazyKt.lazy(new HotSearchAdapterProvider(this));
        this.fragmentAdapterDelegate = LazyKt.lazy(new FragmentAdapterProvider(this));
        this.hotLiveAdapterDelegate = LazyKt.lazy(HotLiveAdapterProvider.INSTANCE);
    }

    /**
     * These getters cast the cached lazy value; the first call in onCreate performs construction.
     */
    private final FragmentAdapter getFragmentAdapter() {
        return (FragmentAdapter) this.fragmentAdapterDelegate.getValue();
    }

    private final HotLiveAdapter getHotLiveAdapter() {
        return (HotLiveAdapter) this.hotLiveAdapterDelegate.getValue();
    }

    private final HotSearchAdapter getHotSearchAdapter() {
        return (HotSearchAdapter) this.hotSearchAdapterDelegate.getValue();
    }

    private final SearchHistoryAdapter getSearchHistoryAdapter() {
        return (SearchHistoryAdapter) this.searchHistoryAdapterDelegate.getValue();
    }

    /**
     * A null or empty keyword returns before any view changes. For "cat", the box shows "cat" with
     * the cursor at index 3, and both result queries and the history add run.
     */
    final void search(String keyword) {
        if (keyword == null || keyword.length() == 0) {
            return;
        }
        ((EditText) findViewById(R.id.etSearch)).setText(keyword);
        ((EditText) findViewById(R.id.etSearch)).setSelection(((EditText) findViewById(R.id.etSearch)).length());
        // Hiding the keyboard keeps the result pager from being covered once the search runs.
        KeyboardUtils.hideSoftInput((EditText) findViewById(R.id.etSearch));
        // The tabs and pager are made visible on each search, and nothing in this class hides them
        // again.
        FunctionKt.visible((TabLayout) findViewById(R.id.tabLayout));
        FunctionKt.visible((ViewPager) findViewById(R.id.viewPager));
        // The full search and the match query both receive the same keyword before it is recorded
        // in history.
        getSearchResultViewModel().search(keyword);
        getSearchResultViewModel().searchMatch(keyword);
        this.viewModel.addSearchHistory(keyword);
    }

    /**
     * Public, unlike the other getters; every search goes through the one lazily created
     * SearchResultViewModel instance.
     */
    public final SearchResultViewModel getSearchResultViewModel() {
        return (SearchResultViewModel) this.searchResultViewModelDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_search);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // This is the first access to the fragment delegate, so the adapter is built here from the
        // support FragmentManager.
        viewPager.setAdapter(getFragmentAdapter());
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager((ViewPager) findViewById(R.id.viewPager));
        ((ViewPager) findViewById(R.id.viewPager)).addOnPageChangeListener(this);
        RecyclerView rvSearchHistory = (RecyclerView) findViewById(R.id.rvSearchHistory);
        rvSearchHistory.setAdapter(getSearchHistoryAdapter());
        RecyclerView rvHotSearch = (RecyclerView) findViewById(R.id.rvHotSearch);
        rvHotSearch.setAdapter(getHotSearchAdapter());
        RecyclerView rvHotLive = (RecyclerView) findViewById(R.id.rvHotLive);
        rvHotLive.setAdapter(getHotLiveAdapter());
        RecyclerView hotLiveGridView = (RecyclerView) findViewById(R.id.rvHotLive);
        // Two columns; the span lookup checks the hot-live adapter's view type for each position,
        // so matching rows fill the whole width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // items of view type 26215 span both columns
                return (SearchActivity.this.getHotLiveAdapter().getItemViewType(position) == 26215 ? 2 : 1);
            }
        });
        hotLiveGridView.setLayoutManager(gridLayoutManager);
        ((TextView) findViewById(R.id.tvCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Cancel simply closes the screen.
                SearchActivity.this.finish();
            }
        });
        ((ImageView) findViewById(R.id.ivClearHistory)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchViewModel searchViewModel = (SearchViewModel) SearchActivity.this.viewModel;
                // Only the view model is told to clear; the history list and its section are
                // updated through the search-history observer.
                searchViewModel.clearSearchHistory();
            }
        });
        ((EditText) findViewById(R.id.etSearch)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only action code 3 with non-empty text starts a search. Returning true marks
                // every editor action as handled, including ones that do nothing.
                if (i == 3 && ((EditText) SearchActivity.this.findViewById(R.id.etSearch)).length() > 0) {
                    SearchActivity activity = SearchActivity.this;
                    EditText editText = (EditText) activity.findViewById(R.id.etSearch);
                    activity.search(editText.getText().toString());
                }
                return true;
            }
        });
        ((EditText) findViewById(R.id.etSearch)).requestFocus();
        ((SearchViewModel) this.viewModel).getSearchHistory().observe(this, new Observer<ArrayList<String>>() {
            @Override
            public final void onChanged(ArrayList<String> arrayList) {
                // The count is checked after setData, so a null or empty list hides the whole
                // history section and any entry shows it.
                SearchActivity.this.getSearchHistoryAdapter().setData(arrayList);
                if (SearchActivity.this.getSearchHistoryAdapter().getItemCount() == 0) {
                    FunctionKt.gone((LinearLayout) SearchActivity.this.findViewById(R.id.searchHistory));
                } else {
                    FunctionKt.visible((LinearLayout) SearchActivity.this.findViewById(R.id.searchHistory));
                }
            }
        });
        ((SearchViewModel) this.viewModel).getHotSearches().observe(this, new Observer<List<HotSearch>>() {
            @Override
            public final void onChanged(List<HotSearch> list) {
                SearchActivity.this.getHotSearchAdapter().setData(list);
            }
        });
        ((SearchViewModel) this.viewModel).getLiving().observe(this, new Observer<List<Live>>() {
            @Override
            public final void onChanged(List<Live> list) {
                ((LiveAdapter) SearchActivity.this.getHotLiveAdapter().getAdapter()).setData(list);
                // Called after every living update, once the list has been set on the wrapped
                // LiveAdapter.
                SearchActivity.this.getHotLiveAdapter().finishLoadMore(false);
            }
        });
        // The loads are requested after all observers are registered, so their results land on
        // views that are already wired.
        this.viewModel.getHotSearch();
        this.viewModel.loadLiving();
        this.viewModel.loadSearchHistory();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onTitleBarCreated(View view) {
        super.onTitleBarCreated(view);
        // titleBar may be null; when present it is hidden along with the shadow, since the layout
        // supplies its own input and cancel button.
        TitleBar titleBar = this.titleBar;
        if (titleBar != null) titleBar.hide();
        hideShadow();
    }
}
