/*
 * Loads a player's skills for a type and a league and publishes the list through one live-data
 * holder, which the skill fragment observes. A failure publishes null, and a success publishes the
 * list as received, even when it is null or empty.
 */
package com.velvera.live.league.info.player.skill;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;

public final class PlayerSkillViewModel extends BaseViewModel<Model> {

    public static final KProperty[] $$delegatedProperties;

    /**
     * Created on first read, so the fragment's observer and the request callbacks share one
     * holder.
     */
    public final Lazy data$delegate = LazyKt.lazy(DataProvider.INSTANCE);

    public final MutableLiveData<List<Skill>> getData() {
        Lazy lazy = this.data$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Each call starts a new request, and when calls overlap, whichever result is published last
     * is the one that stays.
     */
    public final void getPlayerSkill(Integer type, String playerId, String leagueId) {
        ((Model) this.model).getPlayerSkill(type, playerId, leagueId).subscribe(new RequestListener<List<Skill>>(this) {
            @Override
            public void onFail(Throwable e) {
                // Publishes null rather than an empty list, so the adapter shows no rows in either
                // case.
                PlayerSkillViewModel.this.getData().setValue(null);
            }

            @Override
            public void onSuccess(List<Skill> list) {
                PlayerSkillViewModel.this.getData().setValue(list);
            }
        });
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerSkillViewModel.class), "data", "getData()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(propertyReference1Impl);
        properties[0] = propertyReference1Impl;
        $$delegatedProperties = properties;
    }
}
