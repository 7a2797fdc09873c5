/*
 * Lazy initializer that creates the empty MutableLiveData behind RoomViewModel's roomInfo
 * property, which holds the RoomInfo published by getRoomInfo.
 */
package com.velvera.live.room;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.RoomInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomViewModel$roomInfo$2 extends Lambda<MutableLiveData<RoomInfo>> implements Function0<MutableLiveData<RoomInfo>> {
    public static final RoomViewModel$roomInfo$2 INSTANCE = new RoomViewModel$roomInfo$2();

    public RoomViewModel$roomInfo$2() {
        super(0);
    }

    public final MutableLiveData<RoomInfo> invoke() {
        return new MutableLiveData();
    }
}
