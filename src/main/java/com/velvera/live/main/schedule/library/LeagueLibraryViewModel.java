/*
 * Loads league-library data through Model.INSTANCE and publishes each result in one of three
 * lazily created MutableLiveData holders: today's leagues, hot leagues and areas. For today's
 * leagues, getTodayLeague(int) fetches the day's match schedule and hands it to the private
 * getTodayLeague(List). That overload runs TodayLeagueGrouper through FunctionKt.rx to turn
 * matches into per-competition League entries. getLeagueList and getAreaList store their responses
 * directly. On every failure path the matching holder is set to null, so observers must treat null
 * as a failed load rather than an empty one.
 */
package com.velvera.live.main.schedule.library;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Area;
import com.velvera.live.entity.League;
import com.velvera.live.entity.Match;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import rx.Observer;

public final class LeagueLibraryViewModel extends BaseViewModel<Model> {

    /**
     * Property references for todayLeague, hotLeague and area, in that order; each lazy getter
     * reads the entry at its index (0, 1, 2).
     */
    static final /* synthetic */ KProperty[] properties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueLibraryViewModel.class), "todayLeague", "getTodayLeague()Landroidx/lifecycle/MutableLiveData;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueLibraryViewModel.class), "hotLeague", "getHotLeague()Landroidx/lifecycle/MutableLiveData;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LeagueLibraryViewModel.class), "area", "getArea()Landroidx/lifecycle/MutableLiveData;"))};

    @NotNull
    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * Private overload that takes the raw matches: FunctionKt.rx receives the list, the grouping
     * function and an observer. The observer's onNext publishes the grouped leagues and onError
     * publishes null; onCompleted needs no action because onNext has already stored the result.
     */
    private final void getTodayLeague(List<Match> list) {
        FunctionKt.rx(list, TodayLeagueGrouper.INSTANCE, new Observer<List<League>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(@NotNull Throwable throwable) {
                getTodayLeague().setValue(null);
            }

            @Override
            public void onNext(@NotNull List<League> leagues) {
                getTodayLeague().setValue(leagues);
            }
        });
    }

    /**
     * Public entry for today's leagues: the day value goes straight to model.getSchedule. On
     * success the matches are handed to the List overload rather than stored, so observers only
     * ever see grouped League lists or null.
     */
    public final void getTodayLeague(int day) {
        model.getSchedule(day).subscribe(new RequestListener<List<Match>>(this) {

            @Override
            public void onSuccess(@NotNull List<Match> data) {
                getTodayLeague(data);
            }

            @Override
            public void onFail(@NotNull Throwable throwable) {
                getTodayLeague().setValue(null);
            }
        });
    }

    /**
     * Built by TodayLeagueLiveDataInitializer on the first getTodayLeague() call and returned on
     * every later call, so observers registered early still receive later loads.
     */
    private final Lazy todayLeagueLazy = LazyKt.lazy(TodayLeagueLiveDataInitializer.INSTANCE);

    @NotNull
    public final MutableLiveData<List<League>> getTodayLeague() {
        Lazy lazy = todayLeagueLazy;
        KProperty property = properties[0];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Publishes the league list from the response unchanged into hotLeague; the timezone value is
     * forwarded as is.
     */
    public final void getLeagueList(int timezone) {
        model.getLeagueList(timezone).subscribe(new RequestListener<List<League>>() {
            @Override
            public void onSuccess(@NotNull List<League> leagues) {
                getHotLeague().setValue(leagues);
            }

            @Override
            public void onFail(@NotNull Throwable throwable) {
                getHotLeague().setValue(null);
            }
        });
    }

    private final Lazy hotLeagueLazy = LazyKt.lazy(HotLeagueLiveDataInitializer.INSTANCE);

    public final MutableLiveData<List<League>> getHotLeague() {
        Lazy lazy = hotLeagueLazy;
        KProperty property = properties[1];
        return (MutableLiveData) lazy.getValue();
    }

    public final void getAreaList(int timezone) {
        model.getAreaList(timezone).subscribe(new RequestListener<List<Area>>() {
            @Override
            public void onSuccess(@NotNull List<Area> areas) {
                getArea().setValue(areas);
            }

            @Override
            public void onFail(@NotNull Throwable throwable) {
                getArea().setValue(null);
            }
        });
    }

    private final Lazy areaLazy = LazyKt.lazy(AreaLiveDataInitializer.INSTANCE);

    public final MutableLiveData<List<Area>> getArea() {
        Lazy lazy = areaLazy;
        KProperty property = properties[2];
        return (MutableLiveData) lazy.getValue();
    }
}
