/*
 * Factory passed to LazyKt.lazy in PlaybackFragment, so a fragment builds its PlaybackAdapter only
 * on first access and reuses it afterwards.
 */
package com.velvera.live.main.home.playback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterInitializer extends Lambda<PlaybackAdapter> implements Function0<PlaybackAdapter> {
    public static final AdapterInitializer INSTANCE = new AdapterInitializer();

    public AdapterInitializer() {
        super(0);
    }

    @Override
    public final PlaybackAdapter invoke() {
        return new PlaybackAdapter();
    }
}
