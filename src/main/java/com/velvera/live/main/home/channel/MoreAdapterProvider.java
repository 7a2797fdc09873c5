/*
 * Builds the more-channels adapter on first access and attaches a listener that sends taps back to
 * the activity through this provider's activity field.
 */
package com.velvera.live.main.home.channel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MoreAdapterProvider extends Lambda<ChannelAdapter> implements Function0<ChannelAdapter> {
    public final ChannelActivity activity;

    public MoreAdapterProvider(ChannelActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ChannelAdapter invoke() {
        ChannelAdapter adapter = new ChannelAdapter();
        adapter.setOnItemClickListener(new MoreAdapterItemClickListener(this));
        return adapter;
    }

}
