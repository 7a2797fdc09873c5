/*
 * Creates the empty live-data holder behind the view model's lazy team property; it runs once, on
 * first read, and holds no value until the team lookup publishes one.
 */
package com.velvera.live.league.info.player;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Team;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TeamProvider extends Lambda<MutableLiveData<Team>> implements Function0<MutableLiveData<Team>> {
    public static final TeamProvider INSTANCE = new TeamProvider();

    public TeamProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<Team> invoke() {
        return new MutableLiveData<>();
    }
}
