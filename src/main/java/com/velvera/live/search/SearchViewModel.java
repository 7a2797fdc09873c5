/*
 * Holds the search screen's state in four lazily created LiveData holders (hot searches,
 * recommended anchors, local search history and the live list) and fills them from the shared
 * Model or from SearchHistoryManager. Network loads subscribe a RequestListener to a Model
 * observable and publish the list on success. History operations wrap a SearchHistoryManager call
 * in a function object run through FunctionKt.rx, and an Observer publishes the outcome. Adding a
 * word edits whatever list the history holder currently has, so it also copes with the null left
 * by clearing. Subscribing to and unsubscribing from anchors are forwarded to
 * SubscribeAnchorViewModel's default implementations.
 */
package com.velvera.live.search;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Anchor;
import com.velvera.live.entity.HotSearch;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Msg;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public final class SearchViewModel extends BaseViewModel<Model> implements SubscribeAnchorViewModel {
    /**
     * The delegate is built on the first getValue; because Lazy is untyped here, each getter casts
     * the value it returns.
     */
    public final Lazy hotSearches$delegate = kotlin.LazyKt.lazy(SearchViewModel$hotSearches$2.INSTANCE);
    public final MutableLiveData<List<HotSearch>> getHotSearches() {
        return (MutableLiveData) hotSearches$delegate.getValue  (); }
    public final void getHotSearch() {
        ((Model) model).getHotSearch().subscribe(new RequestListener<List<? extends HotSearch>>() {

            // A failed request is ignored, so the holder keeps its last list, which is null before
            // any success.
            @Override
            public void onFail(Throwable error) {
            }

            @Override
            public void onSuccess(List<? extends HotSearch> data) {
                // The raw List cast narrows the wildcard list to the holder's element type; it
                // does not copy the list.
                getHotSearches().setValue((List) data);
            }
        });
    }

    public final Lazy recommendAnchors$delegate = kotlin.LazyKt.lazy(SearchViewModel$recommendAnchors$2.INSTANCE);
    public final  MutableLiveData<List<Anchor>> getRecommendAnchors() {
        return (MutableLiveData) recommendAnchors$delegate.getValue();
    }
    public final void  getRecommendAnchor() {
        ((Model) model).getRecommendAnchor().subscribe(new RequestListener<List<? extends Anchor>>() {
            // As with hot searches, a failure leaves the previous value in place.
            @Override
            public void onFail(Throwable error) {
            }

            @Override
            public void onSuccess(List<? extends Anchor> data) {
                 getRecommendAnchors().setValue((List) data);
            }
        });
    }

    /**
     * The holder starts as null and clearing sets it back to null, so readers must treat null as
     * an empty history.
     */
    public final Lazy searchHistory$delegate = kotlin.LazyKt.lazy(SearchViewModel$searchHistory$2.INSTANCE);
            
    public final MutableLiveData<ArrayList<String>> getSearchHistory() {
        return (MutableLiveData) searchHistory$delegate.getValue();
    }
    /**
     * Runs LoadSearchHistoryAction with a "" argument, which the action ignores, and publishes the
     * list it returns. Errors are dropped, and the holder keeps its old value.
     */
    public final void loadSearchHistory() {
        FunctionKt.rx("", ( LoadSearchHistoryAction.INSTANCE),
            new Observer<java.util.ArrayList<java.lang.String>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(ArrayList<String> strings) {
                    getSearchHistory().setValue((strings));
                }
            });
    }
    public final void addSearchHistory(final  String  word) {
                // A null word is rejected with Kotlin's standard null-parameter exception before
                // any work is done.
                Intrinsics.checkParameterIsNotNull(word, "word");

                // Moves the word to the front of the stored history and persists it
                final class SearchHistoryUpdater extends Lambda<ArrayList<String>>
                        implements Function1<String, ArrayList<String>> {
                    public final String word;

                    public SearchHistoryUpdater(String word) {
                        super(1);
                        this.word = word;
                    }

                    @Override
                    public final ArrayList<String> invoke(String input) {
                        // This is the same list object the LiveData holds, so it changes in place,
                        // but observers are only notified when onNext calls setValue.
                        ArrayList<String> history = SearchViewModel.this.getSearchHistory().getValue();
                        // After clearing, or before any load, start a fresh list, so the first
                        // word added gives [word].
                        if (history == null) {
                            history = new ArrayList<>();
                        }
                        // Removing the word first keeps it only at its newest position: history
                        // [a, b, c] with word b becomes [a, c], then [b, a, c]; a new word d gives
                        // [d, a, b, c].
                        if (history.contains(word)) {
                            history.remove(word);
                        }
                        history.add(0, word);
                        // The reordered list is saved before it is returned for publishing.
                        SearchHistoryManager.INSTANCE.saveSearchHistory(history);
                        return history;
                    }
                }

                // The word is also passed as the action's argument, but the updater reads its own
                // field instead.
                FunctionKt.rx(word, (new  SearchHistoryUpdater(word)), new Observer<java.util.ArrayList<java.lang.String>>() {
                        @Override
                         public void onCompleted() {

                         }

                                @Override
                        public void onError(Throwable e) {

                        }

                                @Override
                         public void onNext(ArrayList<String> it) {
                                 getSearchHistory().setValue(it);
                         }
                });

    }
    /**
     * Wipes the stored history and then sets the holder to null rather than to an empty list; a
     * later load or add replaces that null.
     */
    public final void clearSearchHistory() {
        FunctionKt.rx("", (ClearSearchHistoryAction.INSTANCE),

                new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        getSearchHistory().setValue(null);
                        }
                });
    }

    public final Lazy living$delegate = kotlin.LazyKt.lazy(SearchViewModel$living$2.INSTANCE);
    public final  MutableLiveData<List<Live>> getLiving() {

        return (MutableLiveData) living$delegate.getValue();
    }
    /**
     * Unlike the other two network loads, a failure here clears the list by setting null.
     */
    public final void loadLiving() {
        ((Model) model).getLiving().subscribe(new RequestListener<List<? extends Live>>() {
            @Override
            public void onFail(Throwable error) {
                getLiving().setValue(null);
            }

            @Override
            public void onSuccess(List<? extends Live> data) {
                getLiving().setValue((List) data);
            }
        });
    }

    /**
     * Both subscription calls forward to SubscribeAnchorViewModel.DefaultImpls, passing this view
     * model.
     */
    @Override
    public Observable<Response<Msg>> starAnchor(String anchorId) {
        return (SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, anchorId));
    }

    @Override
    public Observable<Response<Msg>> unStarAnchor(String anchorId) {
        return (SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, anchorId));
    }


    /**
     * Returns itself, as SubscribeAnchorViewModel requires.
     */
    @Override
    public SearchViewModel getViewModel() {
            return this;
    }

    /**
     * Each SearchViewModel uses the single Model.INSTANCE.
     */
    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }


    
}
