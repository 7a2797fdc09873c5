/*
 * Holds the stage list and the match list that the schedule screen observes, and fills them from
 * requests made through the shared Model. Each request posts the list on success and null on
 * failure, so observers treat null as a failed load. Starring and unstarring a match use the
 * default methods of SubscribeMatchViewModel, called with this view model.
 */
package com.velvera.live.league.schedule;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeMatchViewModel;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.Stage;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class LeagueScheduleViewModel extends BaseViewModel<Model> implements SubscribeMatchViewModel {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Each LiveData is created on first access and then reused for the life of this view model.
     */
    public final Lazy stages$delegate = LazyKt.lazy(StagesInitializer.INSTANCE);
    public final Lazy matches$delegate = LazyKt.lazy(MatchesInitializer.INSTANCE);

    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * All arguments are passed through unchanged. If stages are switched quickly, whichever
     * response arrives last sets the list, whether or not it belongs to the current stage.
     */
    public final void getLeagueMatch(Integer type, String id, String stageId, String round) {
        ((Model) this.model).getLeagueMatch(type, id, stageId, round).subscribe(new RequestListener<List<Match>>(this) {
            @Override
            public void onFail(Throwable e) {
                getMatches().setValue(null);
            }

            @Override
            public void onSuccess(List<Match> list) {
                getMatches().setValue(list);
            }
        });
    }

    /**
     * The result replaces the stage list; a failure posts null, which the fragment shows as a
     * request error.
     */
    public final void getLeagueStage(Integer type, String id) {
        ((Model) this.model).getLeagueStage(type, id).subscribe(new RequestListener<List<Stage>>(this) {
            @Override
            public void onFail(Throwable e) {
                getStages().setValue(null);
            }

            @Override
            public void onSuccess(List<Stage> list) {
                getStages().setValue(list);
            }
        });
    }

    public final MutableLiveData<List<Match>> getMatches() {
        Lazy lazy = this.matches$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    public final MutableLiveData<List<Stage>> getStages() {
        Lazy lazy = this.stages$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public LeagueScheduleViewModel getViewModel() {
        return this;
    }

    static {
        // Index 0 is stages and index 1 is matches, matching the indices read by getStages and
        // getMatches.
        $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueScheduleViewModel.class), "stages", "getStages()Landroidx/lifecycle/MutableLiveData;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueScheduleViewModel.class), "matches", "getMatches()Landroidx/lifecycle/MutableLiveData;"))};
    }

    /**
     * Uses the shared default implementation, with this view model as its receiver.
     */
    public void starMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.starMatch(this, match);
    }

    public void unStarMatch(Match match) {
        SubscribeMatchViewModel.DefaultImpls.unStarMatch(this, match);
    }
}
