/*
 * Lazy initializer for VoiceViewModel's token: one shared INSTANCE whose invoke returns a new,
 * empty MutableLiveData of String, so each view model gets its own holder.
 */
package com.solrenor.im.chat;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VoiceViewModel$token$2 extends Lambda<MutableLiveData<String>> implements Function0<MutableLiveData<String>> {
    public static final VoiceViewModel$token$2 INSTANCE = new VoiceViewModel$token$2();

    public VoiceViewModel$token$2() {
        super(0);
    }

    @Override
    public final MutableLiveData<String> invoke() {
        return new MutableLiveData<>();
    }
}
