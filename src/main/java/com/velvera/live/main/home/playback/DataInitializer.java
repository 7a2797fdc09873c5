/*
 * Factory for PlaybackViewModel's lazy holder: the shared INSTANCE returns a new empty
 * MutableLiveData for the list of lives, created once per view model on first access.
 */
package com.velvera.live.main.home.playback;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class DataInitializer extends Lambda<MutableLiveData<List<Live>>> implements Function0<MutableLiveData<List<Live>>> {
    public static final DataInitializer INSTANCE = new DataInitializer();

    public DataInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<Live>> invoke() {
        return new MutableLiveData<>();
    }
}
