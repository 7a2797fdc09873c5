/*
 * Holds a match's formation and both teams' player statistics as observable values and fills them
 * from the shared Model. Each LiveData is created lazily on the first call of its getter.
 * getMatchFormation(matchId, teamId) publishes the formation, or null on failure. getPlayers takes
 * a formation, fetches players grouped by team and sorts the two groups into home and away by
 * comparing a team id with homeTeam. Both requests show the loading state first.
 */
package com.velvera.live.match.team.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.FootballPlayer;
import com.velvera.live.entity.MatchFormation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;

@SuppressWarnings("unchecked")
public final class TeamViewModel extends BaseViewModel<Model> {
    /**
     * Each delegate runs its lambda's invoke at most once, so repeated getter calls return the
     * same LiveData and observers stay attached to it.
     */
    public final Lazy matchFormation$delegate = LazyKt.lazy(TeamViewModel$matchFormation$2.INSTANCE);
    public final Lazy homePlayers$delegate = LazyKt.lazy(TeamViewModel$homePlayers$2.INSTANCE);
    public final Lazy awayPlayers$delegate = LazyKt.lazy(TeamViewModel$awayPlayers$2.INSTANCE);

    @Override
    public Model createModel() {
        // Every view model of this type shares the single Model instance.
        return Model.INSTANCE;
    }

    public final MutableLiveData<MatchFormation> getMatchFormation() {
        Lazy matchFormation$delegate = this.matchFormation$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) matchFormation$delegate.getValue();
    }

    public final void getMatchFormation(Integer matchId, String teamId) {
        this.showLoading();
        model.getMatchFormation(matchId, teamId).subscribe(new RequestListener<MatchFormation>(this) {
            @Override
            public void onSuccess(MatchFormation result) {
                getMatchFormation().setValue(result);
            }

            @Override
            public void onFail(Throwable e) {
                // A failure publishes null, replacing any formation shown before.
                getMatchFormation().setValue(null);
            }
        });
    }

    public final MutableLiveData<List<FootballPlayer>> getHomePlayers() {
        Lazy homePlayers$delegate = this.homePlayers$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MutableLiveData) homePlayers$delegate.getValue();
    }

    public final MutableLiveData<List<FootballPlayer>> getAwayPlayers() {
        Lazy awayPlayers$delegate = this.awayPlayers$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (MutableLiveData) awayPlayers$delegate.getValue();
    }

    public final void getPlayers(Integer matchId, String teamId, String homeTeam, MatchFormation matchFormation) {
        showLoading();
        model.getFootballPlayers(matchId, teamId, matchFormation)
                .subscribe(new Observer<HashMap<String, ArrayList<FootballPlayer>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading state is cleared and both lists are set to null, so
                        // observers drop the previous players.
                        hideLoading();
                        getHomePlayers().setValue(null);
                        getAwayPlayers().setValue(null);
                    }

                    @Override
                    public void onNext(HashMap<String, ArrayList<FootballPlayer>> value) {
                        hideLoading();
                        // HashMap iteration order does not follow the teams, so the first and last
                        // values only pick out two groups, and the team id check below decides
                        // which is home. A map with one entry yields the same list for both, and
                        // an empty or null map yields null for both.
                        List<FootballPlayer> teamA = (value != null) ? CollectionsKt.firstOrNull(value.values()) : null;
                        List<FootballPlayer> teamB = (value != null) ? CollectionsKt.lastOrNull(value.values()) : null;
                        FootballPlayer teamAFirst = (teamA != null) ? CollectionsKt.firstOrNull(teamA) : null;
                        // Intrinsics.areEqual is null-safe: if the first group has no players and
                        // homeTeam is null, both sides are null and the first group is still
                        // treated as home. Example: if teamA's first player has a team id equal to
                        // homeTeam, teamA goes home and teamB away; otherwise the two swap.
                        if (Intrinsics.areEqual(teamAFirst != null ? teamAFirst.getTeamId() : null, homeTeam)) {
                            getHomePlayers().setValue(teamA);
                            getAwayPlayers().setValue(teamB);
                        } else {
                            getHomePlayers().setValue(teamB);
                            getAwayPlayers().setValue(teamA);
                        }
                    }

                });
    }

    /**
     * Property references for the three lazy values, built once in the static block below; index 0
     * is matchFormation, 1 is homePlayers and 2 is awayPlayers, matching the getters.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl matchFormationProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(TeamViewModel.class),
                "matchFormation", "getMatchFormation()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(matchFormationProperty);
        properties[0] = matchFormationProperty;
        PropertyReference1Impl homePlayersProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(TeamViewModel.class),
                "homePlayers", "getHomePlayers()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(homePlayersProperty);
        properties[1] = homePlayersProperty;
        PropertyReference1Impl awayPlayersProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(TeamViewModel.class),
                "awayPlayers", "getAwayPlayers()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(awayPlayersProperty);
        properties[2] = awayPlayersProperty;
        $$delegatedProperties = properties;
    }

}
