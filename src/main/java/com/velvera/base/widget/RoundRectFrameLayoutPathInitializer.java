/*
 * Supplies the lazily created Path for RoundRectFrameLayout. Its single shared instance returns a
 * fresh empty Path on each invocation.
 */
package com.velvera.base.widget;

import android.graphics.Path;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoundRectFrameLayoutPathInitializer extends Lambda<Path> implements Function0<Path> {
    public static final RoundRectFrameLayoutPathInitializer INSTANCE = new RoundRectFrameLayoutPathInitializer();

    public RoundRectFrameLayoutPathInitializer() {
        super(0);
    }

    @Override
    public final Path invoke() {
        return new Path();
    }
}
