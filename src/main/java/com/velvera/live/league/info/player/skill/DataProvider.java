/*
 * Creates the empty live-data holder behind the skill view model's lazy data property; it runs
 * once, on first read, and has no value until a skill request publishes a list or null.
 */
package com.velvera.live.league.info.player.skill;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class DataProvider extends Lambda<MutableLiveData<List<? extends Skill>>>
        implements Function0<MutableLiveData<List<? extends Skill>>> {
    public static final DataProvider INSTANCE = new DataProvider();

    public DataProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Skill>> invoke() {
        return new MutableLiveData<>();
    }
}
