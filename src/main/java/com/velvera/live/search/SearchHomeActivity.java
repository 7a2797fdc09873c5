/*
 * Search screen. Tags from the view model are drawn as clickable labels, and typing a query or
 * tapping a label sends the text to SearchHomeViewModel.getSearchData. One of three panels shows
 * at a time: the tags, a result list, or an empty state with a hot list. Both LiveData observers
 * are registered in onCreate before getSearchShow requests the tags, and both list adapters are
 * built lazily on first use.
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
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;

import com.google.android.flexbox.FlexboxLayout;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.entity.HomeSearch;
import com.velvera.live.entity.HomeSearchResult;
import com.velvera.live.entity.Live;
import com.velvera.live.main.home.LiveAdapter;
import com.velvera.live.widget.MarkLabel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * desc:搜索
 */
public final class SearchHomeActivity extends BaseStatefulActivity<SearchHomeViewModel> {

    /**
     * Adapter for matching lives, bound to searchList in onCreate and read only through
     * getLiveAdapter.
     */
    public final Lazy liveAdapter$delegate = LazyKt.lazy(SearchHomeActivity$liveAdapter$2.INSTANCE);
    /**
     * Adapter for the hot list shown with the empty state, read through getHotAdapter.
     */
    public final Lazy hotAdapter$delegate = LazyKt.lazy(SearchHomeActivity$hotAdapter$2.INSTANCE);

    /**
     * Property references in declaration order: index 0 is liveAdapter and index 1 is hotAdapter,
     * matching the getters below.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchHomeActivity.class), "liveAdapter", "getLiveAdapter()Lcom/velvera/live/main/home/LiveAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchHomeActivity.class), "hotAdapter", "getHotAdapter()Lcom/velvera/live/main/home/LiveAdapter;"))};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);
        setTitle("");
        //默认显示标签
        showMark();
        //点击返回按钮
        ((ImageView) findViewById(R.id.tvCancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });

        ((EditText) findViewById(R.id.etSearch)).setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 3 即 EditorInfo.IME_ACTION_SEARCH
                if (actionId == 3) {
                    SearchHomeActivity activity = SearchHomeActivity.this;
                    activity.search(((EditText) activity.findViewById(R.id.etSearch)).getText().toString());
                }
                // Returns true for every action id, so the event is consumed even when it is not
                // the search action and no search runs.
                return true;
            }
        });

        ((RecyclerView) findViewById(R.id.searchList)).setAdapter(getLiveAdapter());
        ((RecyclerView) findViewById(R.id.hotSearchList)).setAdapter(getHotAdapter());

        // Each new tag list rebuilds all labels in flMark.
        viewModel.getShowSearches().observe(this, new Observer<List<HomeSearch>>() {
            @Override
            public final void onChanged(List<HomeSearch> list) {
                addMarkLabel(list);
            }
        });
        viewModel.getSearchLives().observe(this, new Observer<HomeSearchResult>() {
            @Override
            public final void onChanged(HomeSearchResult searchResult) {
                // Only a non-null result whose search_list is non-null and empty takes this
                // branch. In that case searchEmpty is shown and the hot adapter gets hot_list.
                if (searchResult != null) {
                    List<Live> search_list = searchResult.getSearch_list();
                    if (search_list != null && search_list.size() == 0) {
                        showEmpty();
                        getHotAdapter().setData(searchResult.getHot_list());
                        return;
                    }
                }
                // A null result or a null search_list also reaches here, so the adapter gets null
                // data and the result panel is still shown.
                getLiveAdapter().setData(searchResult == null ? null : searchResult.getSearch_list());
                showResult();
            }
        });
        // Requested after the observers are registered; the tags arrive through getShowSearches.
        viewModel.getSearchShow();
    }

    /**
     * Existing labels are cleared first, so a repeated emission replaces the tags instead of
     * appending to them. A null list leaves flMark empty.
     */
    private final void addMarkLabel(List<HomeSearch> marks) {
        ((FlexboxLayout) findViewById(R.id.flMark)).removeAllViews();
        if (marks != null) {
            for (HomeSearch it : marks) {
                MarkLabel view = new MarkLabel(this);
                // A null entry still gets a label with a null title, and clicking it takes the
                // empty-key path of search.
                view.setTitle(it == null ? null : it.getName());
                view.setOnClickListener(new SearchHomeActivity$addMarkLabel$$inlined$forEach$lambda$1(it, this));
                ((FlexboxLayout) findViewById(R.id.flMark)).addView(view);
            }
        }
    }

    /**
     * Called from each label's click listener with that label's tag, so the box shows the tapped
     * name.
     */
    final void onClickMark(HomeSearch search) {
        ((EditText) findViewById(R.id.etSearch)).setText(search == null ? null : search.getName());
        search(search == null ? null : search.getName());
    }

    /**
     * Used by both the keyboard search action and tag clicks. Results arrive later through the
     * searchLives observer, not from this method.
     */
    private final void search(String key) {
        // Null or empty input does not query; it only hides the soft keyboard and restores the tag
        // view.
        if ((key != null && key.length() != 0 ? 0 : 1) != 0) {
            KeyboardUtils.hideSoftInput((EditText) findViewById(R.id.etSearch));
            showMark();
            return;
        }
        ((EditText) findViewById(R.id.etSearch)).setText(key);
        ((EditText) findViewById(R.id.etSearch)).setSelection(((EditText) findViewById(R.id.etSearch)).length());
        KeyboardUtils.hideSoftInput((EditText) findViewById(R.id.etSearch));
        // If this request fails, nothing on screen changes.
        viewModel.getSearchData(key);
    }

    /**
     * Each show method makes one panel visible and hides the other two: the tags here, the result
     * list in showResult, and the empty state in showEmpty.
     */
    private final void showMark() {
        FunctionKt.visible((LinearLayout) findViewById(R.id.searchTabs));
        FunctionKt.gone((LinearLayout) findViewById(R.id.searchEmpty));
        FunctionKt.gone((RecyclerView) findViewById(R.id.searchList));
    }

    private final void showResult() {
        FunctionKt.gone((LinearLayout) findViewById(R.id.searchEmpty));
        FunctionKt.gone((LinearLayout) findViewById(R.id.searchTabs));
        FunctionKt.visible((RecyclerView) findViewById(R.id.searchList));
    }

    private final void showEmpty() {
        FunctionKt.visible((LinearLayout) findViewById(R.id.searchEmpty));
        FunctionKt.gone((LinearLayout) findViewById(R.id.searchTabs));
        FunctionKt.gone((RecyclerView) findViewById(R.id.searchList));
    }

    /**
     * Index 0 of $$delegatedProperties is the liveAdapter entry. The adapter itself comes from the
     * Lazy and is created on the first call.
     */
    private final LiveAdapter getLiveAdapter() {
        Lazy delegate = this.liveAdapter$delegate;
        KProperty property = $$delegatedProperties[0];
        return (LiveAdapter) delegate.getValue();
    }

    private final LiveAdapter getHotAdapter() {
        Lazy delegate = this.hotAdapter$delegate;
        KProperty property = $$delegatedProperties[1];
        return (LiveAdapter) delegate.getValue();
    }

    public static final SearchHomeActivity.Companion Companion = new SearchHomeActivity.Companion(null);

    /**
     * Opens this screen from any Context by delegating to Companion.
     */
    public static void start(Context context) {
        Companion.start(context);
    }

    public static final class Companion {
        public final void start(Context context) {
            FunctionKt.startActivity(context, SearchHomeActivity.class);
        }

        public Companion() {
        }

        /**
         * Takes a DefaultConstructorMarker and only calls the no-argument constructor; the
         * Companion field above uses it.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
