/*
 * Holds the team profile for the team screen and loads it through the shared Model singleton. A
 * call to getTeamInfo starts a request whose result, or null on failure, is set into the lazily
 * created profile LiveData that TeamInfoFragment observes.
 */
package com.velvera.live.league.info.team;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.TeamInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TeamInfoViewModel extends BaseViewModel<Model> {
    public final Lazy profile$delegate;
    public static final KProperty[] $$delegatedProperties;

    /**
     * Returns the same MutableLiveData on every call; ProfileSupplier creates it on first access.
     */
    public final MutableLiveData<TeamInfo> getProfile() {
        Lazy delegate = this.profile$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData<TeamInfo>)delegate.getValue();
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * Returns at once and the result arrives later through the listener. LiveData.setValue may
     * only be called on the main thread, so these callbacks must be delivered there.
     */
    public final void getTeamInfo(final Integer type, String id) {
        this.model.getTeamInfo(type, id).subscribe(new RequestListener<TeamInfo>(this) {
            @Override
            public void onSuccess(TeamInfo info) {
                TeamInfoViewModel.this.getProfile().setValue(info);
            }

            @Override
            public void onFail(Throwable e) {
                TeamInfoViewModel.this.getProfile().setValue((TeamInfo)null);
            }
        });
    }

    static {
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1((PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamInfoViewModel.class), "profile", "getProfile()Landroidx/lifecycle/MutableLiveData;")))};
        $$delegatedProperties = properties;
    }

    public TeamInfoViewModel() {
        this.profile$delegate = LazyKt.lazy(ProfileSupplier.INSTANCE);
    }
}
