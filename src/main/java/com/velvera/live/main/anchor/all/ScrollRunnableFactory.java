/*
 * Supplies BannerManager's scroll lazy with the shared ScrollRunnable instance instead of a new
 * object, so every post uses the same runnable.
 */
package com.velvera.live.main.anchor.all;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollRunnableFactory extends Lambda<Runnable> implements Function0<Runnable> {
    public static final ScrollRunnableFactory INSTANCE = new ScrollRunnableFactory();

    public ScrollRunnableFactory() {
        super(0);
    }

    @Override
    public final Runnable invoke() {
        return ScrollRunnable.INSTANCE;
    }
}
