/*
 * Loads one player's details and then that player's team, publishing each through its own
 * live-data holder for the screen to observe. When a player request returns a non-null result, the
 * player is tagged with the requested type and a second request looks up the team by the player's
 * team id, so a team request is made only when a player was found. Failures and null results
 * publish null, which observers must handle.
 */
package com.velvera.live.league.info.player;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.PlayerInfo;
import com.velvera.live.entity.Team;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.Iterator;
import java.util.List;

public final class PlayerInfoViewModel extends BaseViewModel<Model> {

    public static final KProperty[] $$delegatedProperties;

    public final Lazy playerInfo$delegate = LazyKt.lazy(PlayerInfoProvider.INSTANCE);

    /**
     * This name has two overloads: this one, with no arguments, returns the holder and creates it
     * on the first call, while the two-argument one starts a request.
     */
    public final MutableLiveData<PlayerInfo> getPlayerInfo() {
        Lazy lazy = this.playerInfo$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public final void getPlayerInfo(Integer type, String playerId) {
        ((Model) this.model).getPlayerInfo(type, playerId).subscribe(new RequestListener<PlayerInfo>() {
            @Override
            public void onFail(Throwable e) {
                PlayerInfoViewModel.this.getPlayerInfo().setValue(null);
            }

            @Override
            public void onSuccess(PlayerInfo info) {
                MutableLiveData<PlayerInfo> playerInfo = PlayerInfoViewModel.this.getPlayerInfo();
                if (info != null) {
                    // Tags the result with the requested type before it is published, then looks
                    // up its team with that same type.
                    info.setType(type);
                    PlayerInfoViewModel.this.getTeam(type, info.getTeamId());
                }
                // A null result is still published, so observers get null both on failure and on
                // an empty success.
                playerInfo.setValue(info);
            }
        });
    }

    public final Lazy team$delegate = LazyKt.lazy(TeamProvider.INSTANCE);

    public final MutableLiveData<Team> getTeam() {
        Lazy lazy = this.team$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    public final void getTeam(Integer type, String teamId) {
        ((Model) this.model).getTeamById(type, teamId).subscribe(new RequestListener<List<Team>>() {
            @Override
            public void onFail(Throwable e) {
                PlayerInfoViewModel.this.getTeam().setValue(null);
            }

            @Override
            public void onSuccess(List<Team> list) {
                MutableLiveData<Team> team = PlayerInfoViewModel.this.getTeam();
                // Keeps the first team whose id equals teamId, and publishes null when none
                // matches or the list is null or empty; for example, ids "7" and "12" with teamId
                // "12" publish the second team.
                Team found = null;
                if (list != null) {
                    Iterator<Team> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Team item = iterator.next();
                        // A null-safe comparison, so a null teamId matches a team whose id is also
                        // null.
                        if (Intrinsics.areEqual(item.getId(), teamId)) {
                            found = item;
                            break;
                        }
                    }
                }
                team.setValue(found);
            }
        });
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerInfoViewModel.class), "playerInfo", "getPlayerInfo()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(propertyReference1Impl);
        properties[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PlayerInfoViewModel.class), "team", "getTeam()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(propertyReference1Impl2);
        properties[1] = propertyReference1Impl2;
        $$delegatedProperties = properties;
    }
}
