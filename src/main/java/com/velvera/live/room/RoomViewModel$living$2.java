/*
 * Lazy initializer that creates the empty MutableLiveData behind RoomViewModel's living property,
 * which holds the list of Live entries published by fetchLiving.
 */
package com.velvera.live.room;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RoomViewModel$living$2 extends Lambda<MutableLiveData<List<Live>>> implements Function0<MutableLiveData<List<Live>>> {
    public static final RoomViewModel$living$2 INSTANCE = new RoomViewModel$living$2();

    public RoomViewModel$living$2() {
        super(0);
    }

    public final MutableLiveData<List<Live>> invoke() {
        return new MutableLiveData();
    }
}
