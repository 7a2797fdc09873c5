/*
 * Loads a football league ranking through the shared Model and exposes it as LiveData, then loads
 * the teams named by its rows into a second LiveData. getLeagueRanking publishes the raw list
 * first, collects team ids from Row items, drops null or empty ones, joins them with commas and
 * passes them to getTeamById. Both LiveData objects are created lazily on first access. Failures
 * of either request are ignored, so each LiveData keeps its previous value.
 */
package com.velvera.live.league.score.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.ScoreRanking;
import com.velvera.live.entity.Team;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ScoreRankingViewModel extends BaseViewModel<Model> {
    /**
     * Created by RankingProvider on the first getRanking call and reused afterwards.
     */
    public final Lazy rankingDelegate = LazyKt.lazy((Function0)RankingProvider.INSTANCE);
    public final Lazy teamsDelegate;
    public static final KProperty[] delegatedProperties;

    static {
        PropertyReference1Impl rankingProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScoreRankingViewModel.class), "ranking", "getRanking()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(rankingProperty);
        PropertyReference1Impl teamsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScoreRankingViewModel.class), "teams", "getTeams()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(teamsProperty);
        delegatedProperties = new KProperty[]{rankingProperty, teamsProperty};
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Object>> getRanking() {
        Lazy delegate = this.rankingDelegate;
        KProperty property = delegatedProperties[0];
        return (MutableLiveData)delegate.getValue();
    }

    public final void getLeagueRanking(String id) {
        ((Model)this.model).getFootballScoreRanking(id).subscribe((RequestListener)(new RequestListener<List<? extends Object>>(this) {
            @Override
            public void onSuccess(List<? extends Object> data) {
                // The ranking is published before the team lookup, so the list can show without
                // waiting for team data.
                ScoreRankingViewModel.this.getRanking().setValue((List<Object>) data);
                if (data != null) {
                    // Sized to the data size, or 10 if that is unknown; each item adds one entry,
                    // null for non-rows, so entries line up with data positions.
                    Collection<String> teamIdList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                    Iterator<? extends Object> dataIterator = data.iterator();

                    while(dataIterator.hasNext()) {
                        Object item = dataIterator.next();
                        String teamId = item instanceof ScoreRanking.Row ? ((ScoreRanking.Row)item).getTeamId() : null;
                        teamIdList.add(teamId);
                    }

                    // Only rows with a non-empty team id are looked up
                    Collection<String> nonEmptyTeamIds = new ArrayList<>();
                    Iterator<String> teamIdIterator = teamIdList.iterator();

                    while(teamIdIterator.hasNext()) {
                        String teamId = teamIdIterator.next();
                        boolean isEmpty;
                        // Null and "" both count as empty and are dropped.
                        if (teamId != null) {
                            CharSequence sequence = teamId;
                            isEmpty = sequence.length() == 0;
                        } else {
                            isEmpty = true;
                        }

                        // isEmpty ^ true is simply not empty.
                        if (isEmpty ^ true) {
                            nonEmptyTeamIds.add(teamId);
                        }
                    }

                    // Separator ",", no prefix or postfix, and limit -1 means no truncation, so
                    // "..." never appears; ids "12", "", null, "7" give "12,7".
                    String teamIds = CollectionsKt.joinToString(nonEmptyTeamIds, ",", "", "", -1, "...", null);
                    if (teamIds != null) {
                        ScoreRankingViewModel.this.getTeamById(teamIds);
                    }
                }

            }

            @Override
            public void onFail(Throwable throwable) {
            }
        }));
    }

    public final MutableLiveData<List<Team>> getTeams() {
        Lazy delegate = this.teamsDelegate;
        KProperty property = delegatedProperties[1];
        return (MutableLiveData)delegate.getValue();
    }

    public final void getTeamById(String teamIds) {
        ((Model)this.model).getTeamById(1, teamIds).subscribe((RequestListener)(new RequestListener<List<Team>>() {
            @Override
            public void onSuccess(List<Team> data) {
                // Replaces the whole teams list each time, which the fragment passes straight to
                // its adapter.
                ScoreRankingViewModel.this.getTeams().setValue(data);
            }

            @Override
            public void onFail(Throwable throwable) {
            }
        }));
    }

    public ScoreRankingViewModel() {
        // Created by TeamsProvider on the first getTeams call.
        this.teamsDelegate = LazyKt.lazy((Function0)TeamsProvider.INSTANCE);
    }
}
