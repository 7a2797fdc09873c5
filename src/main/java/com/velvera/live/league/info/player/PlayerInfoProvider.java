/*
 * Creates the empty live-data holder behind the view model's lazy player property; the lazy
 * wrapper calls it once, on first read, and the holder starts with no value.
 */
package com.velvera.live.league.info.player;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.PlayerInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerInfoProvider extends Lambda<MutableLiveData<PlayerInfo>>
        implements Function0<MutableLiveData<PlayerInfo>> {
    public static final PlayerInfoProvider INSTANCE = new PlayerInfoProvider();

    public PlayerInfoProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<PlayerInfo> invoke() {
        return new MutableLiveData<>();
    }
}
