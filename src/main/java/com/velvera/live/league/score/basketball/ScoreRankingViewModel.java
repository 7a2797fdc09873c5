/*
 * Loads a basketball league's ranking and then the teams listed in it. getLeagueRanking publishes
 * the ranking list to the ranking LiveData, gathers the non-empty team IDs from its rows, joins
 * them with commas and passes them to getTeamById, which publishes the result to the teams
 * LiveData. Both LiveData objects are created lazily on the first getter call and observed by
 * ScoreRankingFragment. A failed request leaves the matching LiveData unchanged.
 */
package com.velvera.live.league.score.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.BasketballScoreRanking;
import com.velvera.live.entity.Team;

import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 赛程排行榜视图模型
 */
public final class ScoreRankingViewModel extends BaseViewModel<Model> {

    /**
     * Property references at index 0 for ranking and 1 for teams, matched by the indices in
     * getRanking and getTeams.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * 排行榜数据源
     */
    public final Lazy ranking$delegate = LazyKt.lazy(RankingLiveDataProvider.INSTANCE);

    /**
     * 队伍信息数据源
     */
    public final Lazy teams$delegate = LazyKt.lazy(TeamsLiveDataProvider.INSTANCE);

    /**
     * 创建模型
     *
     * @return {@link Model}
     */
    @Override
    public Model createModel() {
        // Every view model uses the shared Model instance, not a new one.
        return Model.INSTANCE;
    }

    /**
     * 获取联赛的赛程排行榜
     *
     * @param id 联赛 ID
     */
    public final void getLeagueRanking(String id) {
        ((Model) model).getBasketballScoreRanking(id).subscribe(new RequestListener<List<? extends Object>>(this) {

            @Override
            public void onSuccess(List<? extends Object> objects) {
                // 加载排行榜的信息
                getRanking().setValue((List<Object>) objects);
                // A null result is still published to observers first, but no team request
                // follows.
                if (objects == null) return;
                // 加载队伍信息
                List<String> idList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(objects, 10));
                for (Object object : objects) {
                    // Items that are not rows give a null entry, which the next loop drops.
                    String teamId = object instanceof BasketballScoreRanking.Row
                            ? ((BasketballScoreRanking.Row) object).getTeamId() : null;
                    idList.add(teamId);
                }
                Collection<String> nonEmptyIds = new ArrayList<>();
                for (String teamId : idList) {
                    // Null and empty IDs are both dropped; for example, IDs "7", "", "12" and a
                    // non-row item leave "7" and "12".
                    boolean isEmpty = teamId == null || teamId.length() == 0;
                    if (!isEmpty) {
                        nonEmptyIds.add(teamId);
                    }
                }
                // The separator is a comma, with no prefix or postfix. A limit of -1 means no
                // truncation, so "..." is never added; the example above gives "7,12".
                String teamIds = CollectionsKt.joinToString(nonEmptyIds, ",", "", "", -1, "...", null);
                // joinToString returns a non-null string, so getTeamById is called even when no ID
                // survived, and then it receives an empty string.
                if (teamIds != null) {
                    getTeamById(teamIds);
                }
            }

            // On failure the ranking LiveData keeps its previous value, and no team request is
            // made.
            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * 获取排行榜的数据源
     *
     * @return {@link MutableLiveData<List<Object>>}
     */
    public final MutableLiveData<List<Object>> getRanking() {
        // The first call creates the LiveData through RankingLiveDataProvider, and later calls
        // return that same object.
        Lazy lazy = ranking$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData<List<Object>>) lazy.getValue();
    }

    /**
     * 通过队伍 ID 获取队伍的信息
     *
     * @param ids 队伍 ID
     */
    public final void getTeamById(String ids) {
        ((Model) model).getTeamById(2, ids).subscribe(new RequestListener<List<? extends Team>>() {

            @Override
            public void onSuccess(List<? extends Team> teams) {
                // Replaces the whole team list in a single update for observers.
                getTeams().setValue((List<Team>) teams);
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * 获取队伍信息的数据源
     *
     * @return {@link MutableLiveData<List<Team>>}
     */
    public final MutableLiveData<List<Team>> getTeams() {
        // The first call creates the LiveData through TeamsLiveDataProvider, and later calls
        // return the same object.
        Lazy lazy = teams$delegate;
        KProperty property = $$delegatedProperties[1];
        return (MutableLiveData<List<Team>>) lazy.getValue();
    }

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl ranking = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScoreRankingViewModel.class), "ranking", "getRanking()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(ranking);
        properties[0] = ranking;
        PropertyReference1Impl teams = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ScoreRankingViewModel.class), "teams", "getTeams()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(teams);
        properties[1] = teams;
        $$delegatedProperties = properties;
    }
}
