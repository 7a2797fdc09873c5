/*
 * Creates the stage list LiveData for LeagueScheduleViewModel's lazy property. The single shared
 * instance holds no state, and each call returns a new, empty LiveData.
 */
package com.velvera.live.league.schedule;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Stage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StagesInitializer extends Lambda<MutableLiveData<List<Stage>>> implements Function0<MutableLiveData<List<Stage>>> {
    /**
     * Reusing one instance is possible because invoke() keeps no state between calls.
     */
    public static final StagesInitializer INSTANCE = new StagesInitializer();

    public StagesInitializer() {
        super(0);
    }

    public final MutableLiveData<List<Stage>> invoke() {
        return new MutableLiveData<>();
    }
}
