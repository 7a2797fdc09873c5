/*
 * Creates the Handler behind BannerManager's lazy; binding it to the main looper makes posted
 * scroll runnables run on the UI thread, where ViewPager2 must be changed.
 */
package com.velvera.live.main.anchor.all;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HandlerFactory extends Lambda<Handler> implements Function0<Handler> {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    public HandlerFactory() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
