package com.velvera.live.main.home.playback;

import f.t.c.Function0;
import f.t.d.Lambda;

/**
 * Factory for the playback adapter; each call returns a new adapter.
 */
public final class AdapterInitializer extends Lambda implements Function0<PlaybackAdapter> {
    public static final AdapterInitializer INSTANCE = new AdapterInitializer();

    public AdapterInitializer() {
        super(0);
    }

    @Override
    public final PlaybackAdapter invoke() {
        return new PlaybackAdapter();
    }
}
