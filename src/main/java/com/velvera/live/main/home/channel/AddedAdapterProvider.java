/*
 * Builds the added-channels adapter on first access and wires its click listener back through this
 * provider, so taps reach the activity's remove method.
 */
package com.velvera.live.main.home.channel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AddedAdapterProvider extends Lambda<AddedChannelAdapter> implements Function0<AddedChannelAdapter> {
    public final ChannelActivity activity;

    public AddedAdapterProvider(ChannelActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final AddedChannelAdapter invoke() {
        AddedChannelAdapter adapter = new AddedChannelAdapter();
        // Passing the adapter lets the listener read its edit flag on each tap.
        adapter.setOnItemClickListener(new AddedAdapterItemClickListener(adapter, this));
        return adapter;
    }

}
