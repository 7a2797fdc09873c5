/*
 * Loads a team's player list through the shared Model singleton and publishes it in a lazily
 * created teamMember LiveData. TeamMemberFragment observes that LiveData before calling
 * getTeamPlayers, so each call replaces the observed value once its request finishes.
 */
package com.velvera.live.league.info.team.member;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.TeamMember;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TeamMemberViewModel extends BaseViewModel<Model> {
    public final Lazy teamMember$delegate;
    public static final KProperty[] $$delegatedProperties;

    public final MutableLiveData<TeamMember> getTeamMember() {
        Lazy delegate = this.teamMember$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData<TeamMember>)delegate.getValue();
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * Type and id are passed to the model as given, nulls included. Success sets the response and
     * failure sets null, so observers must treat null as the failed state. setValue only works on
     * the main thread, so the listener callbacks have to run there.
     */
    public final void getTeamPlayers(final Integer type, String id) {
        this.model.getTeamPlayers(type, id).subscribe(new RequestListener<TeamMember>(this) {
            @Override
            public void onSuccess(TeamMember teamMember) {
                TeamMemberViewModel.this.getTeamMember().setValue(teamMember);
            }

            @Override
            public void onFail(Throwable e) {
                TeamMemberViewModel.this.getTeamMember().setValue((TeamMember)null);
            }
        });
    }

    static {
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1((PropertyReference1)(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TeamMemberViewModel.class), "teamMember", "getTeamMember()Landroidx/lifecycle/MutableLiveData;")))};
        $$delegatedProperties = properties;
    }

    public TeamMemberViewModel() {
        this.teamMember$delegate = LazyKt.lazy(TeamMemberSupplier.INSTANCE);
    }
}
