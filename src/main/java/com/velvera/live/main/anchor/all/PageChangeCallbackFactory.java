/*
 * Creates the single PageChangeCallback used by BannerManager; because the lazy caches it, unbind
 * unregisters the same object that bindBanner registered.
 */
package com.velvera.live.main.anchor.all;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageChangeCallbackFactory extends Lambda<PageChangeCallback>
        implements Function0<PageChangeCallback> {
    public static final PageChangeCallbackFactory INSTANCE = new PageChangeCallbackFactory();

    public PageChangeCallbackFactory() {
        super(0);
    }

    @Override
    public final PageChangeCallback invoke() {
        return new PageChangeCallback();
    }
}
