/*
 * Holds the state of a search screen: the search result, the match list and a busy flag for each,
 * all as LiveData that fragments observe. search and searchMatch record the query as title, raise
 * their flag and subscribe to the shared Model request. They post the response, or null on
 * failure, and lower the flag when the request finishes. It also forwards anchor and match
 * starring to the default bodies of its two subscribe interfaces.
 */
package com.velvera.live.search.result;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.common.SubscribeMatchViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Msg;
import com.velvera.live.entity.SearchResult;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

import rx.Observable;

public final class SearchResultViewModel extends BaseViewModel<Model> implements SubscribeMatchViewModel,
        SubscribeAnchorViewModel {
    /**
     * References to the four lazy properties in getter order: searchResult, matchResult, searching
     * and searchingMatch, and each getter reads its own index.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl searchResultProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultViewModel.class),
                "searchResult", "getSearchResult()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(searchResultProperty);
        properties[0] = searchResultProperty;
        PropertyReference1Impl matchResultProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultViewModel.class),
                "matchResult", "getMatchResult()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(matchResultProperty);
        properties[1] = matchResultProperty;
        PropertyReference1Impl searchingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultViewModel.class),
                "searching", "getSearching()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(searchingProperty);
        properties[2] = searchingProperty;
        PropertyReference1Impl searchingMatchProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultViewModel.class),
                "searchingMatch", "getSearchingMatch()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(searchingMatchProperty);
        properties[3] = searchingMatchProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Each LiveData is created on first read and then kept for the view model's lifetime, so
     * observers and writers share one instance.
     */
    public final Lazy searchResult$delegate = LazyKt.lazy(SearchResultViewModel$searchResult$2.INSTANCE);
    public final Lazy matchResult$delegate = LazyKt.lazy(SearchResultViewModel$matchResult$2.INSTANCE);
    public final Lazy searching$delegate = LazyKt.lazy(SearchResultViewModel$searching$2.INSTANCE);
    public final Lazy searchingMatch$delegate = LazyKt.lazy(SearchResultViewModel$searchingMatch$2.INSTANCE);

    /**
     * The last query passed to search or searchMatch. The result fragment reads it to rerun search
     * on refresh, and it stays null until one of them or setTitle runs.
     */
    public String title;

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<SearchResult> getSearchResult() {
        Lazy lazy = searchResult$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public final MutableLiveData<List<Match>> getMatchResult() {
        Lazy lazy = matchResult$delegate;
        KProperty property = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    public final MutableLiveData<Boolean> getSearching() {
        Lazy lazy = searching$delegate;
        KProperty property = $$delegatedProperties[2];
        return (MutableLiveData) lazy.getValue();
    }

    public final MutableLiveData<Boolean> getSearchingMatch() {
        Lazy lazy = searchingMatch$delegate;
        KProperty property = $$delegatedProperties[3];
        return (MutableLiveData) lazy.getValue();
    }

    @Override
    public SearchResultViewModel getViewModel() {
        return this;
    }

    public final void search(String title) {
        this.title = title;
        // The flag is raised before subscribing so the refresh spinner shows at once. onFail posts
        // null rather than keeping the old result, and onFinish lowers the flag. The callbacks use
        // setValue, which LiveData only allows on the main thread.
        getSearching().setValue(true);
        ((Model) this.model).search(title).subscribe(new RequestListener<SearchResult>() {
            @Override
            public void onFail(Throwable throwable) {
                getSearchResult().setValue(null);
            }

            @Override
            public void onFinish() {
                getSearching().setValue(false);
            }

            @Override
            public void onSuccess(SearchResult result) {
                getSearchResult().setValue(result);
            }
        });
    }

    public final void searchMatch(String title) {
        this.title = title;
        // Same flow as search but for matches, with its own flag and result LiveData so the two
        // searches never write each other's values. It does share title, so a later refresh of the
        // result fragment reruns search with this query.
        getSearchingMatch().setValue(true);
        ((Model) this.model).searchMatch(title).subscribe(new RequestListener<List<Match>>() {
            @Override
            public void onFail(Throwable throwable) {
                getMatchResult().setValue(null);
            }

            @Override
            public void onFinish() {
                getSearchingMatch().setValue(false);
            }

            @Override
            public void onSuccess(List<Match> result) {
                getMatchResult().setValue(result);
            }
        });
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Observable<Response<Msg>> starAnchor(String anchorId) {
        // Delegates to the shared body in SubscribeAnchorViewModel.DefaultImpls, passing this view
        // model as the receiver.
        return SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, anchorId);
    }

    @Override
    public void starMatch(Match match) {
        // Match starring likewise runs the SubscribeMatchViewModel default body with this view
        // model and returns nothing.
        SubscribeMatchViewModel.DefaultImpls.starMatch(this, match);
    }

    @Override
    public Observable<Response<Msg>> unStarAnchor(String anchorId) {
        return SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, anchorId);
    }

    @Override
    public void unStarMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.unStarMatch(this, match);
    }
}
