/*
 * Lazy initializer that creates the empty MutableLiveData behind RoomViewModel's qrCode property,
 * which holds the QR code string.
 */
package com.velvera.live.room;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomViewModel$qrCode$2 extends Lambda<MutableLiveData<String>> implements Function0<MutableLiveData<String>> {
    public static final RoomViewModel$qrCode$2 INSTANCE = new RoomViewModel$qrCode$2();

    public RoomViewModel$qrCode$2() {
        super(0);
    }

    public final MutableLiveData<String> invoke() {
        return new MutableLiveData();
    }
}
