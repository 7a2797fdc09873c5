/*
 * Supplies a new, empty MutableLiveData for the view model's lazy channel property. One stateless
 * INSTANCE is shared, but each call returns a new LiveData, so each view model gets its own.
 */
package com.velvera.live.main.home.channel;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Channel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelLiveDataProvider extends Lambda<MutableLiveData<Channel>> implements Function0<MutableLiveData<Channel>> {
    public static final ChannelLiveDataProvider INSTANCE;

    public ChannelLiveDataProvider() {
        super(0);
    }

    @Override
    public final MutableLiveData<Channel> invoke() {
        return new MutableLiveData<>();
    }

    static {
        ChannelLiveDataProvider instance = new ChannelLiveDataProvider();
        INSTANCE = instance;
    }

}
