/*
 * Publishes today's hot matches to MatchFragment through one LiveData, and passes starring and
 * unstarring to the SubscribeMatchViewModel default implementations. getTodayHotMatch_2 requests
 * hot matches from Model. If that request fails or returns nothing, getSchedule loads the schedule
 * and publishes at most ten unfinished matches instead, or null if that request fails too.
 */
package com.velvera.live.main.subscribe.match;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeMatchViewModel;
import com.velvera.live.entity.Match;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MatchViewModel extends BaseViewModel<Model> implements SubscribeMatchViewModel {
    /**
     * The hot-match LiveData is created by TodayHotMatchInitializer on first access, once per view
     * model.
     */
    public final Lazy todayHotMatchDelegate = LazyKt.lazy(TodayHotMatchInitializer.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    // Fallback: the first unfinished matches of the schedule, at most 10
    public final void getSchedule() {
        ((Model) this.model).getSchedule(Integer.valueOf(1)).subscribe(new RequestListener<List<Match>>() {
            @Override
            public void onFail(Throwable e) {
                // Publishing null still reaches the fragment's observer, which stops the spinner
                // and passes null to the hot-match adapter.
                MatchViewModel.this.getTodayHotMatch().setValue(null);
            }

            @Override
            public void onSuccess(List<Match> list) {
                MutableLiveData<List<Match>> todayHotMatch = MatchViewModel.this.getTodayHotMatch();
                List<Match> hotMatches;
                if (list != null) {
                    Collection<Match> unfinished = new ArrayList<>();
                    Iterator<Match> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Match match = iterator.next();
                        if (match != null && match.notFinished()) {
                            unfinished.add(match);
                        }
                    }
                    // take keeps schedule order: 14 unfinished matches give the first 10, and 4
                    // give all 4. With none left, the result is an empty list, not null.
                    hotMatches = CollectionsKt.take(unfinished, 10);
                } else {
                    hotMatches = null;
                }
                todayHotMatch.setValue(hotMatches);
            }
        });
    }

    public final MutableLiveData<List<Match>> getTodayHotMatch() {
        Lazy lazy = this.todayHotMatchDelegate;
        return (MutableLiveData) lazy.getValue();
    }

    public final void getTodayHotMatch_2() {
        ((Model) this.model).getTodayHotMatch().subscribe(new RequestListener<List<Match>>() {
            @Override
            public void onFail(Throwable e) {
                MatchViewModel.this.getSchedule();
            }

            @Override
            public void onSuccess(List<Match> list) {
                // A null list and an empty list are treated alike and both fall back to the
                // schedule, so this path never publishes an empty hot list.
                if (list == null || list.isEmpty()) {
                    MatchViewModel.this.getSchedule();
                } else {
                    MatchViewModel.this.getTodayHotMatch().setValue(list);
                }
            }
        });
    }

    @Override
    public MatchViewModel getViewModel() {
        // Returning this instance lets the interface's default implementations act on this view
        // model.
        return this;
    }

    @Override
    public void starMatch(Match match) {
        // DefaultImpls is how Java code calls a Kotlin interface's default method body.
        SubscribeMatchViewModel.DefaultImpls.starMatch(this, match);
    }

    @Override
    public void unStarMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.unStarMatch(this, match);
    }
}
