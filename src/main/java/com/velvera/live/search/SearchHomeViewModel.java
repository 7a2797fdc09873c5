/*
 * Holds the search screen's state in two lazily created LiveData objects and fills them from
 * Model. getSearchShow loads the tag list into showSearches, and getSearchData loads the results
 * for a key into searchLives. SearchHomeActivity observes both, so callers never receive results
 * directly.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.HomeSearch;
import com.velvera.live.entity.HomeSearchResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

/**
 * desc:搜索
 */
public final class SearchHomeViewModel extends BaseViewModel<Model> {
    public final Lazy showSearches$delegate = LazyKt.lazy(SearchHomeViewModel$showSearches$2.INSTANCE);
    public final Lazy searchLives$delegate = LazyKt.lazy(SearchHomeViewModel$searchLives$2.INSTANCE);

    @Override
    public Model createModel() {
        // Every instance uses Model.INSTANCE as its model.
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<HomeSearch>> getShowSearches() {
        Lazy delegate = this.showSearches$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData) delegate.getValue();
    }

    public final MutableLiveData<HomeSearchResult> getSearchLives() {
        Lazy delegate = this.searchLives$delegate;
        KProperty property = $$delegatedProperties[1];
        return (MutableLiveData) delegate.getValue();
    }

    /**
     * Property references in order: index 0 is showSearches and index 1 is searchLives, as read by
     * the getters above.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchHomeViewModel.class), "showSearches", "getShowSearches()Landroidx/lifecycle/MutableLiveData;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchHomeViewModel.class), "searchLives", "getSearchLives()Landroidx/lifecycle/MutableLiveData;"))};

    public final void getSearchShow() {
        ((Model) model).getSearchShow().subscribe(new RequestListener<List<HomeSearch>>() {
            @Override
            public void onSuccess(List<HomeSearch> list) {
                // Each success replaces the whole tag list, which rebuilds every label in the
                // activity.
                getShowSearches().setValue(list);
            }

            // Failures are ignored: the LiveData keeps its previous value and observers are not
            // notified.
            @Override
            public void onFail(Throwable error) {
            }
        });
    }

    /**
     * The key is passed on unchanged; the activity only calls this with a non-empty key.
     */
    public final void getSearchData(String key) {
        ((Model) model).getSearchData(key).subscribe(new RequestListener<HomeSearchResult>() {
            @Override
            public void onSuccess(HomeSearchResult homeSearchResult) {
                getSearchLives().setValue(homeSearchResult);
            }

            // A failed search likewise leaves searchLives and the screen unchanged.
            @Override
            public void onFail(Throwable error) {
            }
        });
    }
}
