/*
 * Loads one league's basketball statistics once and turns them into four observable lists for the
 * UI: ranked player stats, ranked team stats, and the team and player records looked up by the ids
 * found in those stats. getBasketballStat fetches a BasketballStat through Model, stores it in
 * data, and then drives the two ranking methods and the two id lookups, which all read that shared
 * data field. The ranking methods also remember the last requested type, so a type chosen before
 * the data arrives is applied once it does. Each list lives in a lazily created MutableLiveData
 * reached through its getter.
 */
package com.velvera.live.league.stat.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.BasketballStat;
import com.velvera.live.entity.PlayerStat;
import com.velvera.live.entity.Team;
import com.velvera.live.entity.TeamStat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import rx.Observer;

public final class BasketballStatViewModel extends BaseViewModel<Model> {

    /**
     * Holds one property reference per delegated live-data getter, in the order playerStat,
     * teamStat, teams, players; the getters read indices 0 to 3 in that order, so adding a
     * delegate means extending the array and keeping the indices aligned.
     */
    public static final KProperty[] $$delegatedProperties;

    /**
     * Each Lazy creates its MutableLiveData on the first getter call and returns that same
     * instance afterwards, so observers and setters always share one live-data object per list.
     */
    public final kotlin.Lazy playerStat$delegate;
    public final kotlin.Lazy teamStat$delegate;
    public final kotlin.Lazy teams$delegate;
    public final kotlin.Lazy players$delegate;
    /**
     * The fetched statistics, null until a request succeeds. While it is null getBasketballStat
     * may fetch; once set it blocks any further fetch for this view model.
     */
    public BasketballStat data;
    /**
     * True while a fetch is in flight, so repeated getBasketballStat calls do not start a second
     * request.
     */
    public boolean loading;
    public String leagueId;

    /**
     * Last non-empty type passed to getPlayerStat or getTeamStat; onSuccess replays these so a
     * type chosen before the data loaded still takes effect. Both are null until first set.
     */
    public String playerStatType;
    public String teamStatType;

    // Property metadata for the lazily delegated live data
    static {
        // Each reference names the Kotlin property and the JVM getter signature it maps to;
        // Reflection.property1 registers it before it is stored at its fixed index.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl playerStatReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BasketballStatViewModel.class), "playerStat",
                "getPlayerStat()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(playerStatReference);
        properties[0] = playerStatReference;
        PropertyReference1Impl teamStatReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BasketballStatViewModel.class), "teamStat",
                "getTeamStat()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(teamStatReference);
        properties[1] = teamStatReference;
        PropertyReference1Impl teamsReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BasketballStatViewModel.class), "teams",
                "getTeams()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(teamsReference);
        properties[2] = teamsReference;
        PropertyReference1Impl playersReference = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BasketballStatViewModel.class), "players",
                "getPlayers()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(playersReference);
        properties[3] = playersReference;
        $$delegatedProperties = properties;
    }

    /**
     * Only stores the league id; no request starts here. The live-data delegates are created per
     * instance but share the stateless singleton initializers, and with LazyKt.lazy's default
     * synchronized mode concurrent first reads still yield one instance.
     */
    public BasketballStatViewModel(String leagueId) {
        super();
        this.leagueId = leagueId;

        playerStat$delegate = LazyKt.lazy(BasketballStatViewModel$playerStat$2.INSTANCE);
        teamStat$delegate = LazyKt.lazy(BasketballStatViewModel$teamStat$2.INSTANCE);
        teams$delegate = LazyKt.lazy(BasketballStatViewModel$teams$2.INSTANCE);
        players$delegate = LazyKt.lazy(BasketballStatViewModel$players$2.INSTANCE);
    }

    /**
     * Changing the id after a successful fetch does not refetch, since data is already set; it
     * only changes the league id stamped onto stats by the next ranking.
     */
    public final String getLeagueId() {
        return leagueId;
    }

    public final void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Returns the lazily created live data; the metadata local is read from index 0 but
     * Lazy.getValue does not need it.
     */
    public final MutableLiveData<List<com.velvera.live.entity.PlayerStat>> getPlayerStat() {
        kotlin.Lazy playerStat$delegate = this.playerStat$delegate;
        KProperty playerStat$metadata = $$delegatedProperties[0];
        return (MutableLiveData<java.util.List<com.velvera.live.entity.PlayerStat>>) playerStat$delegate.getValue();
    }

    public final MutableLiveData<List<com.velvera.live.entity.TeamStat>> getTeamStat() {
        kotlin.Lazy teamStat$delegate = this.teamStat$delegate;
        KProperty teamStat$metadata = $$delegatedProperties[1];
        return (MutableLiveData<java.util.List<com.velvera.live.entity.TeamStat>>) teamStat$delegate.getValue();
    }

    public final MutableLiveData<List<com.velvera.live.entity.Team>> getTeams() {
        kotlin.Lazy teams$delegate = this.teams$delegate;
        KProperty teams$metadata = $$delegatedProperties[2];
        return (MutableLiveData<java.util.List<com.velvera.live.entity.Team>>) teams$delegate.getValue();
    }

    /**
     * Typed as List<Team> although it carries the player lookup, because getPlayerById's request
     * delivers a list of Team.
     */
    public final MutableLiveData<List<com.velvera.live.entity.Team>> getPlayers() {
        kotlin.Lazy players$delegate = this.players$delegate;
        KProperty players$metadata = $$delegatedProperties[3];
        return (MutableLiveData<java.util.List<com.velvera.live.entity.Team>>) players$delegate.getValue();
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final BasketballStat getData() {
        return this.data;
    }

    public final void setData(BasketballStat basketballStat) {
        this.data = basketballStat;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final String getPlayerStatType() {
        return this.playerStatType;
    }

    public final void setPlayerStatType(String playerStatType) {
        this.playerStatType = playerStatType;
    }

    public final String getTeamStatType() {
        return this.teamStatType;
    }

    public final void setTeamStatType(String teamStatType) {
        this.teamStatType = teamStatType;
    }

    /**
     * Keeps at most one successful result: the call does nothing while a request is running or
     * once data is set. After a failure data stays null, so calling again retries.
     */
    public final void getBasketballStat() {
        if (!loading && data == null) {
            // Set before subscribing so a second call made before the response arrives is ignored.
            loading = true;
            ((Model) model).getBasketballStat(leagueId).subscribe(new RequestListener<BasketballStat>(this) {
                @Override
                public void onSuccess(BasketballStat basketballStat) {
                    // Data must be stored first, because the four calls below read the data field
                    // rather than the callback argument.
                    setData(basketballStat);
                    // Re-applies the last chosen types; if no type was chosen yet these calls
                    // return without posting, leaving both stat lists unset until the UI picks a
                    // type.
                    getPlayerStat(getPlayerStatType());
                    getTeamStat(getTeamStatType());
                    // The two id lookups send separate requests whose results land in teams and
                    // players independently of each other.
                    getTeamById();
                    getPlayerById();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Clearing the flag here lets a later call fetch again when data is still
                    // null.
                    setLoading(false);
                }

                @Override
                public void onFail(Throwable throwable) {
                    // A failed fetch posts null to both stat lists so observers can show an empty
                    // state; teams and players are left unchanged.
                    getPlayerStat().setValue((List) null);
                    getTeamStat().setValue((List) null);
                }
            });
        }
    }

    /**
     * Ranks the players for one stat type and posts the result to getPlayerStat(). Null or empty
     * types are ignored without touching the stored type; otherwise the type is remembered even
     * when data has not loaded, and the ranking only runs when data holds at least one player
     * stat.
     */
    public final void getPlayerStat(String playerStatType) {
        boolean hasStats;
        boolean isTypeEmpty = true;
        if (playerStatType != null) {
            if (playerStatType.length() != 0) {
                isTypeEmpty = false;
            }
        }
        if (!isTypeEmpty) {
            this.playerStatType = playerStatType;

            Collection<PlayerStat> stats = data != null ? data.getPlayerStats() : null;
            hasStats = stats != null && !stats.isEmpty();
            if (hasStats) {
                // Mapping function handed to FunctionKt.rx; it captures the type so the ranking
                // uses the value requested at call time.
                final class _getPlayerStat$1 extends Lambda<List<? extends PlayerStat>> implements Function1<BasketballStat, List<? extends PlayerStat>> {
                    public final String $type;

                    public _getPlayerStat$1(String $outer$str) {
                        super(1);
                        this.$type = $outer$str;
                    }

                    @Override
                    public final List<PlayerStat> invoke(BasketballStat basketballStat) {
                        // Returns null when the stat or its player list is missing, and that null
                        // is what the observer then posts.
                        if (basketballStat != null) {
                            Iterable<PlayerStat> playerStats = basketballStat.getPlayerStats();
                            if (playerStats != null) {
                                // Presized to the source's size, or to 10 when the source is not a
                                // Collection.
                                ArrayList<PlayerStat> arrayList = new ArrayList<>(
                                        CollectionsKt.collectionSizeOrDefault(playerStats, 10));
                                float value;
                                // Works on the PlayerStat objects held in data, not copies: league
                                // id and value are overwritten in place, so a list posted earlier
                                // sees the new values too.
                                for (PlayerStat it : playerStats) {
                                    it.setLeagueId(getLeagueId());
                                    String type = $type;
                                    // Reset for each player so an unknown type ranks every player
                                    // at 0; since the sort is stable they then keep their source
                                    // order.
                                    value = 0.0f;
                                    if (type != null) {
                                        switch (type) {
                                            case "助攻榜":
                                                // Per-game average as a float: 30 assists over 12
                                                // matches gives 2.5. With zero matches the float
                                                // division gives Infinity, or NaN when the total is
                                                // also zero, rather than throwing.
                                                value = (((float) 1) * ((float) it.getAssists())) / ((float) it.getMatches());
                                                break;
                                            case "失误榜":
                                                value = (((float) 1) * ((float) it.getTurnovers())) / ((float) it.getMatches());
                                                break;
                                            case "封盖榜":
                                                value = (((float) 1) * ((float) it.getBlocks())) / ((float) it.getMatches());
                                                break;
                                            case "得分榜":
                                                value = (((float) 1) * ((float) it.getPoint())) / ((float) it.getMatches());
                                                break;
                                            case "抢断榜":
                                                value = (((float) 1) * ((float) it.getSteals())) / ((float) it.getMatches());
                                                break;
                                            case "犯规榜":
                                                value = (((float) 1) * ((float) it.getPersonalFouls())) / ((float) it.getMatches());
                                                break;
                                            case "篮板榜":
                                                value = (((float) 1) * ((float) it.getRebounds())) / ((float) it.getMatches());
                                                break;
                                            case "贡献值":
                                                value = (((float) 1) * ((float) it.getPoint())) / ((float) it.getMatches());
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    it.setValue(value);
                                    arrayList.add(it);
                                }
                                // Sorts descending by comparing second against first: values 2.5,
                                // 7.0 and 4.0 come out as 7.0, 4.0, 2.5. Equal values keep their
                                // input order.
                                return CollectionsKt.sortedWith((List) arrayList, new Comparator<PlayerStat>() {
                                    @Override
                                    public final int compare(PlayerStat first, PlayerStat second) {
                                        return ComparisonsKt.compareValues(second.getValue(), first.getValue());
                                    }
                                });
                            }
                        }
                        return null;
                    }
                }
                // Passes data and the mapping function to FunctionKt.rx; the observer posts the
                // emitted list, clears the list on error, and needs no action on completion.
                FunctionKt.rx(data, new _getPlayerStat$1(playerStatType), new Observer<List<? extends PlayerStat>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getPlayerStat().setValue((List) null);
                    }

                    @Override
                    public void onNext(List<? extends PlayerStat> list) {
                        getPlayerStat().setValue((List<PlayerStat>) list);
                    }
                });
            }
        }
    }

    /**
     * Same flow and guards as getPlayerStat, but for teams, and each case also fills a display
     * string so the posted list carries ready-made text.
     */
    public final void getTeamStat(String teamStatType) {
        boolean hasStats;
        boolean isTypeEmpty = true;
        if (teamStatType != null) {
            if (teamStatType.length() != 0) {
                isTypeEmpty = false;
            }
        }
        if (!isTypeEmpty) {
            this.teamStatType = teamStatType;

            Collection<TeamStat> stats = data != null ? data.getTeamStats() : null;
            hasStats = stats != null && !stats.isEmpty();
            if (hasStats) {
                final class _getTeamStat$1 extends Lambda<List<? extends TeamStat>> implements Function1<BasketballStat, List<? extends TeamStat>> {
                    public final String $type;

                    public _getTeamStat$1(String $outer$str) {
                        super(1);
                        this.$type = $outer$str;
                    }

                    @Override
                    public final List<TeamStat> invoke(BasketballStat basketballStat) {
                        if (basketballStat != null) {
                            Iterable<TeamStat> teamStats = basketballStat.getTeamStats();
                            if (teamStats != null) {
                                ArrayList<TeamStat> arrayList = new ArrayList<>(
                                        CollectionsKt.collectionSizeOrDefault(teamStats, 10));
                                for (TeamStat it : teamStats) {
                                    // Mutates the TeamStat objects inside data in place, as the
                                    // player ranking does.
                                    it.setLeagueId(getLeagueId());
                                    // Unlike the player ranking, value is not reset here: for an
                                    // unknown type each team keeps the value and string from its
                                    // last ranked type, or its initial ones if never ranked.
                                    String type = $type;
                                    if (type != null) {
                                        switch (type) {
                                            case "投篮命中率":
                                                // Accuracy types rank by the stored percentage
                                                // directly, with no per-match division, and the
                                                // display string gets a '%' suffix.
                                                it.setValue(it.getFieldGoalsAccuracy());
                                                it.setValueString(FunctionKt.toFixed(Float.valueOf(it.getFieldGoalsAccuracy()), 1) + '%');
                                                break;
                                            case "助攻榜":
                                                it.setValue((((float) 1) * ((float) it.getAssists())) / ((float) it.getMatches()));
                                                // Average types format the computed per-match value
                                                // with one decimal through FunctionKt.toFixed; zero
                                                // matches gives Infinity or NaN as in the player
                                                // ranking.
                                                it.setValueString(FunctionKt.toFixed(Float.valueOf(it.getValue()), 1));
                                                break;
                                            case "得分榜":
                                                it.setValue((((float) 1) * ((float) it.getPoints())) / ((float) it.getMatches()));
                                                it.setValueString(FunctionKt.toFixed(Float.valueOf(it.getValue()), 1));
                                                break;
                                            case "抢断榜":
                                                it.setValue((((float) 1) * ((float) it.getSteals())) / ((float) it.getMatches()));
                                                it.setValueString(FunctionKt.toFixed(Float.valueOf(it.getValue()), 1));
                                                break;
                                            case "盖帽榜":
                                                it.setValue((((float) 1) * ((float) it.getBlocks())) / ((float) it.getMatches()));
                                                it.setValueString(FunctionKt.toFixed(Float.valueOf(it.getValue()), 1));
                                                break;
                                            case "篮板榜":
                                                it.setValue((((float) 1) * ((float) it.getRebounds())) / ((float) it.getMatches()));
                                                it.setValueString(FunctionKt.toFixed(Float.valueOf(it.getValue()), 1));
                                                break;
                                            case "三分命中率":
                                                it.setValue(it.getThreePointersAccuracy());
                                                it.setValueString(FunctionKt.toFixed(Float.valueOf(it.getThreePointersAccuracy()), 1) + '%');
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    arrayList.add(it);
                                }
                                // Descending by value, highest first, with ties kept in input
                                // order.
                                return CollectionsKt.sortedWith(arrayList, new Comparator<TeamStat>() {
                                    @Override
                                    public final int compare(TeamStat t1, TeamStat t2) {
                                        return ComparisonsKt.compareValues(t2.getValue(), t1.getValue());
                                    }
                                });
                            }
                        }
                        return null;
                    }
                }
                // Results go to getTeamStat(); an error posts null there.
                FunctionKt.rx(data, new _getTeamStat$1(teamStatType), new Observer<List<? extends TeamStat>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getTeamStat().setValue((List) null);
                    }

                    @Override
                    public void onNext(List<? extends TeamStat> list) {
                        getTeamStat().setValue((List<TeamStat>) list);
                    }
                });
            }
        }
    }

    /**
     * Looks up the teams named in data's team stats and posts them to getTeams(). Nothing is sent
     * unless data holds at least one team stat.
     */
    public final void getTeamById() {
        boolean hasStats;
        String ids = null;
        Collection<TeamStat> stats = data != null ? data.getTeamStats() : null;
        hasStats = stats != null && !stats.isEmpty();
        if (hasStats) {
            Model model = (Model) this.model;
            // Fixed type argument passed unchanged to the lookup request.
            Integer type = Integer.valueOf(2);
            if (data != null) {
                Iterable teamStats = data.getTeamStats();
                if (teamStats != null) {
                    // Collects every team id in stat order; duplicates are kept and sent as they
                    // are.
                    List list = new ArrayList(CollectionsKt.collectionSizeOrDefault(teamStats, 10));
                    Iterator it = teamStats.iterator();
                    while (it.hasNext()) {
                        list.add(((TeamStat) it.next()).getTeamId());
                    }
                    // Only non-empty ids are joined
                    Collection filter = new ArrayList();
                    Iterator idIterator = list.iterator();
                    while (idIterator.hasNext()) {
                        Object next = idIterator.next();
                        String id = (String) next;
                        boolean isEmptyId = true;
                        if (id != null) {
                            if (id.length() != 0) {
                                isEmptyId = false;
                            }
                        }
                        if (!isEmptyId) {
                            filter.add(next);
                        }
                    }
                    // Joins with commas, no prefix or suffix, and limit -1 so nothing is truncated
                    // and the "..." marker is never used: ids "11", "", null and "42" give
                    // "11,42". If every id is empty the joined string is empty and the request
                    // still goes out.
                    ids = CollectionsKt.joinToString((List) filter, (CharSequence) ",", (CharSequence) "", (CharSequence) "", -1,
                            (CharSequence) "...", (Function1) null);
                }
            }
            // The response replaces the teams list; onFail does nothing, so a failed lookup leaves
            // observers with whatever was posted before.
            model.getTeamById(type, ids).subscribe(new RequestListener<List<? extends Team>>() {
                @Override
                public void onFail(Throwable throwable) {
                }

                @Override
                public void onSuccess(List<? extends Team> list) {
                    getTeams().setValue((List<Team>) list);
                }
            });
        }
    }

    /**
     * Mirror of getTeamById for player ids: same guard, filtering and joining, with the result
     * posted to getPlayers().
     */
    public final void getPlayerById() {
        boolean hasStats;
        String ids = null;
        Collection<PlayerStat> stats = data != null ? data.getPlayerStats() : null;
        hasStats = stats != null && !stats.isEmpty();
        if (hasStats) {
            Model model = (Model) this.model;
            Integer type = Integer.valueOf(2);
            if (data != null) {
                Iterable playerStats = data.getPlayerStats();
                if (playerStats != null) {
                    List list = new ArrayList(CollectionsKt.collectionSizeOrDefault(playerStats, 10));
                    Iterator it = playerStats.iterator();
                    while (it.hasNext()) {
                        list.add(((PlayerStat) it.next()).getPlayerId());
                    }
                    // Only non-empty ids are joined
                    Collection filter = new ArrayList();
                    Iterator idIterator = list.iterator();
                    while (idIterator.hasNext()) {
                        Object next = idIterator.next();
                        String id = (String) next;
                        boolean isEmptyId = true;
                        if (id != null) {
                            if (id.length() != 0) {
                                isEmptyId = false;
                            }
                        }
                        if (!isEmptyId) {
                            filter.add(next);
                        }
                    }
                    // Same comma join as for teams: no truncation, empty and null ids already
                    // dropped, duplicates kept.
                    ids = CollectionsKt.joinToString((List) filter, (CharSequence) ",", (CharSequence) "", (CharSequence) "", -1,
                            (CharSequence) "...", (Function1) null);
                }
            }
            // The lookup delivers Team records, which is why players holds List<Team>; failures
            // are ignored and leave the previous list in place.
            model.getPlayerById(type, ids).subscribe(new RequestListener<List<? extends Team>>() {
                @Override
                public void onSuccess(List<? extends Team> list) {
                    getPlayers().setValue((List<Team>) list);
                }

                @Override
                public void onFail(Throwable throwable) {
                }
            });
        }
    }
}
