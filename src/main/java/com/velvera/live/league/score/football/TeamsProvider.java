/*
 * Factory for the view model's teams LiveData: each invoke returns a new, empty MutableLiveData,
 * and the lazy delegate calls it at most once per view model.
 */
package com.velvera.live.league.score.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Team;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class TeamsProvider extends Lambda<MutableLiveData<List<Team>>> implements Function0<MutableLiveData<List<Team>>> {
    @Override
    public final MutableLiveData<List<Team>> invoke() {
        return new MutableLiveData<>();
    }
    public static final TeamsProvider INSTANCE = new TeamsProvider();

    public TeamsProvider() {
        super(0);
    }
}
