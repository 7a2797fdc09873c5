/*
 * Loads one league's football stats once, caches the response, and turns it into two ranked lists,
 * one for players and one for teams, each published through its own lazily created LiveData.
 * getFootballStat fetches through Model; on success it stores the data and replays the last
 * requested player and team types, and on failure it posts null to both lists. getPlayerStat(type)
 * and getTeamStat(type) record the type and, if cached entries exist, run a mapper that stamps
 * each entry with the league id and that type's value, then sorts highest first. A type may be
 * chosen before the data arrives; it is applied once the data does.
 */
package com.velvera.live.league.stat.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.FootballStat;
import com.velvera.live.league.stat.StatTypeAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observer;

public final class FootballStatViewModel extends BaseViewModel<Model> {

    public static final KProperty[] $$delegatedProperties;
    /**
     * Cached response; once it is non-null getFootballStat does not fetch again, and both mappers
     * read their entries from it.
     */
    public FootballStat data;
    public String leagueId;
    /**
     * True while a request is in flight, so repeated getFootballStat calls do not start a second
     * request.
     */
    public boolean loading;
    public final Lazy playerStat$delegate = LazyKt.lazy(PlayerStatInitializer.INSTANCE);
    /**
     * Last non-empty player type requested, replayed after a successful load; it stays null until
     * one is chosen.
     */
    public String playerStatType;
    public final Lazy teamStat$delegate = LazyKt.lazy(TeamStatInitializer.INSTANCE);
    public String teamStatType;

    static {
        PropertyReference1Impl playerStatProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FootballStatViewModel.class), "playerStat", "getPlayerStat()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(playerStatProperty);
        PropertyReference1Impl teamStatProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FootballStatViewModel.class), "teamStat", "getTeamStat()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(teamStatProperty);
        $$delegatedProperties = new KProperty[]{playerStatProperty, teamStatProperty};
    }

    /**
     * Maps the cached data to the player ranking for one type; it is an inner class so it can read
     * the enclosing leagueId.
     */
    final class PlayerStatMapper extends Lambda<List<? extends FootballStat.Stat>> implements Function1<FootballStat, List<? extends FootballStat.Stat>> {
        final String type;

        PlayerStatMapper(String type) {
            super(1);
            this.type = type;
        }

        @Override
        public final List<FootballStat.Stat> invoke(FootballStat footballStat) {
            Iterable<FootballStat.Stat> playersStats;
            // Null data or a null player list yields a null result, not an empty list.
            if (!(footballStat == null || (playersStats = footballStat.getPlayersStats()) == null)) {
                // Initial capacity is the list's size when playersStats is a Collection, otherwise
                // 10.
                ArrayList<FootballStat.Stat> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playersStats, 10));
                for (FootballStat.Stat stat : playersStats) {
                    // Entries are updated in place and reused, not copied, so the cached data
                    // carries the league id and value from the latest mapping.
                    stat.setLeagueId(FootballStatViewModel.this.getLeagueId());
                    // Chooses the field by comparing the type against fixed labels and two
                    // StatTypeAdapter constants; any unmatched type sets every entry's value to 0.
                    stat.setValue(Intrinsics.areEqual((Object) this.type, (Object) "射手") ? stat.getGoals() : Intrinsics.areEqual((Object) this.type, (Object) "关键传球") ? stat.getKeyPasses() : Intrinsics.areEqual((Object) this.type, (Object) "过人") ? stat.getDribbleSucc() : Intrinsics.areEqual((Object) this.type, (Object) StatTypeAdapter.Companion.getPJ()) ? stat.getSaves() : Intrinsics.areEqual((Object) this.type, (Object) "抢断") ? stat.getTackles() : Intrinsics.areEqual((Object) this.type, (Object) StatTypeAdapter.Companion.getZG()) ? stat.getAssists() : 0);
                    arrayList.add(stat);
                }
                // Sorts by value, highest first; for example, values 3, 7 and 5 come out as 7, 5,
                // 3.
                return CollectionsKt.sortedWith(arrayList, new PlayerStatComparator<FootballStat.Stat>());
            }
            return null;
        }
    }

    /**
     * Follows the same flow as PlayerStatMapper, but over the team entries with the team type
     * labels, and sorts with TeamStatComparator.
     */
    final class TeamStatMapper extends Lambda<List<? extends FootballStat.Stat>> implements Function1<FootballStat, List<? extends FootballStat.Stat>> {
        final String type;

        TeamStatMapper(String type) {
            super(1);
            this.type = type;
        }

        @Override
        public final List<FootballStat.Stat> invoke(FootballStat footballStat) {
            Iterable<FootballStat.Stat> teamsStats;
            if (!(footballStat == null || (teamsStats = footballStat.getTeamsStats()) == null)) {
                ArrayList<FootballStat.Stat> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(teamsStats, 10));
                for (FootballStat.Stat stat : teamsStats) {
                    stat.setLeagueId(FootballStatViewModel.this.getLeagueId());
                    // Nine labels each pick one field; any other type, including a player type,
                    // gives every entry the value 0.
                    stat.setValue(Intrinsics.areEqual((Object) this.type, (Object) "点球") ? stat.getPenalty() : Intrinsics.areEqual((Object) this.type, (Object) "关键传球") ? stat.getKeyPasses() : Intrinsics.areEqual((Object) this.type, (Object) StatTypeAdapter.Companion.getJQ()) ? stat.getGoals() : Intrinsics.areEqual((Object) this.type, (Object) "解围") ? stat.getClearances() : Intrinsics.areEqual((Object) this.type, (Object) "拦截") ? stat.getInterceptions() : Intrinsics.areEqual((Object) this.type, (Object) "红牌") ? stat.getRedCards() : Intrinsics.areEqual((Object) this.type, (Object) "射门") ? stat.getShots() : Intrinsics.areEqual((Object) this.type, (Object) "失球") ? stat.getGoalsAgainst() : Intrinsics.areEqual((Object) this.type, (Object) "黄牌") ? stat.getYellowCards() : 0);
                    arrayList.add(stat);
                }
                return CollectionsKt.sortedWith(arrayList, new TeamStatComparator<FootballStat.Stat>());
            }
            return null;
        }
    }

    /**
     * leagueId is sent with the request and stamped onto every mapped entry; setLeagueId can
     * replace it later.
     */
    public FootballStatViewModel(String leagueId) {
        this.leagueId = leagueId;
    }

    @Override // com.velvera.base.vm.BaseViewModel
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final FootballStat getData() {
        return this.data;
    }

    public final void getFootballStat() {
        // Skips the request while one is loading or once data is cached, so after a success no
        // further fetch happens; a failure leaves data null and allows another try.
        if (!this.loading && this.data == null) {
            this.loading = true;
            ((Model) this.model).getFootballStat(this.leagueId).subscribe(new RequestListener<FootballStat>(this) {
                @Override
                public void onFail(Throwable e) {
                    // Clears both lists to null so that observers see the failure.
                    FootballStatViewModel.this.getPlayerStat().setValue(null);
                    FootballStatViewModel.this.getTeamStat().setValue(null);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clears the loading flag; if data is still null, a later getFootballStat call
                    // can fetch again.
                    FootballStatViewModel.this.setLoading(false);
                }

                @Override
                public void onSuccess(FootballStat stat) {
                    // Data must be stored before the replay because both recompute methods read
                    // this.data; a stored type that is still null makes its replay do nothing.
                    FootballStatViewModel.this.setData(stat);
                    FootballStatViewModel viewModel = FootballStatViewModel.this;
                    viewModel.getPlayerStat(viewModel.getPlayerStatType());
                    viewModel.getTeamStat(viewModel.getTeamStatType());
                }
            });
        }
    }

    public final String getLeagueId() {
        return this.leagueId;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final MutableLiveData<List<FootballStat.Stat>> getPlayerStat() {
        Lazy lazy = this.playerStat$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * A null or empty type is ignored and not recorded, so the previous type stays in force.
     */
    public final void getPlayerStat(String playerStatType) {
        Collection<FootballStat.Stat> collection;
        boolean typeEmpty = false;
        if (playerStatType == null || playerStatType.length() == 0) {
            typeEmpty = true;
        }
        if (!typeEmpty) {
            // The type is recorded even when no data is cached yet, so that the success handler in
            // getFootballStat can apply it later.
            this.playerStatType = playerStatType;
            FootballStat footballStat = this.data;
            boolean statsEmpty = false;
            if (footballStat != null) {
                collection = footballStat.getPlayersStats();
            } else {
                collection = null;
            }
            // With no cached data or no player entries, nothing is published and the LiveData
            // keeps its previous value.
            if (collection == null || collection.isEmpty()) {
                statsEmpty = true;
            }
            if (!statsEmpty) {
                // The sorted list from the mapper arrives in onNext; an error clears the list to
                // null.
                FunctionKt.rx(this.data, new PlayerStatMapper(playerStatType), new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        FootballStatViewModel.this.getPlayerStat().setValue(null);
                    }

                    @Override
                    public void onNext(Object o) {
                        FootballStatViewModel.this.getPlayerStat().setValue((List<FootballStat.Stat>) o);
                    }
                });
            }
        }
    }

    public final String getPlayerStatType() {
        return this.playerStatType;
    }

    public final MutableLiveData<List<FootballStat.Stat>> getTeamStat() {
        Lazy lazy = this.teamStat$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    public final void getTeamStat(String teamStatType) {
        Collection<FootballStat.Stat> collection;
        boolean typeEmpty = false;
        if (teamStatType == null || teamStatType.length() == 0) {
            typeEmpty = true;
        }
        if (!typeEmpty) {
            // The type is recorded before the data check, so a load that completes later replays
            // it.
            this.teamStatType = teamStatType;
            FootballStat footballStat = this.data;
            boolean statsEmpty = false;
            if (footballStat != null) {
                collection = footballStat.getTeamsStats();
            } else {
                collection = null;
            }
            // With no cached data or no team entries, nothing is published.
            if (collection == null || collection.isEmpty()) {
                statsEmpty = true;
            }
            if (!statsEmpty) {
                // The ranked team list arrives in onNext; an error posts null instead.
                FunctionKt.rx(this.data, new TeamStatMapper(teamStatType), new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        FootballStatViewModel.this.getTeamStat().setValue(null);
                    }

                    @Override
                    public void onNext(Object o) {
                        FootballStatViewModel.this.getTeamStat().setValue((List<FootballStat.Stat>) o);
                    }
                });
            }
        }
    }

    public final String getTeamStatType() {
        return this.teamStatType;
    }

    public final void setData(FootballStat footballStat) {
        this.data = footballStat;
    }

    public final void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void setPlayerStatType(String playerStatType) {
        this.playerStatType = playerStatType;
    }

    public final void setTeamStatType(String teamStatType) {
        this.teamStatType = teamStatType;
    }
}
