/*
 * Loads the two lists the home screens build tab bars from: getHomeTabs fills tabs with leagues
 * and getNewTabs2 fills newTabs with HomeOption entries. Each failure publishes null rather than
 * keeping the old list, so an observer always hears back. getBanner only forwards to
 * GlobalViewModel; this view model holds no banner state.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.GlobalViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.HomeOption;
import com.velvera.live.entity.League;

import java.util.List;

/**
 * Tabs of the home page (HomeOption types) and of the channel page (leagues); a failed load
 * publishes null, which leaves only the fixed tabs.
 */
public final class HomeViewModel extends BaseViewModel<Model> {
    public final MutableLiveData<List<HomeOption>> newTabs = new MutableLiveData<>();
    private final MutableLiveData<List<League>> tabs = new MutableLiveData<>();

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<League>> getTabs() {
        return tabs;
    }

    public final void getHomeTabs() {
        model.getHomeTabs().subscribe(new RequestListener<List<League>>() {
            @Override
            public void onSuccess(List<League> data) {
                tabs.setValue(data);
            }

            @Override
            public void onFail(Throwable e) {
                // Null replaces any earlier list, so a failed reload also drops tabs loaded
                // before.
                tabs.setValue(null);
            }
        });
    }

    public final void getNewTabs2() {
        model.getHomeOptionType().subscribe(new RequestListener<List<HomeOption>>() {
            @Override
            public void onSuccess(List<HomeOption> data) {
                newTabs.setValue(data);
            }

            @Override
            public void onFail(Throwable e) {
                newTabs.setValue(null);
            }
        });
    }

    public final void getBanner() {
        GlobalViewModel.INSTANCE.getBanner();
    }
}
