/*
 * Supplies the lazily created Paint for RoundRectFrameLayout. Its single shared instance returns a
 * new Paint on each invocation, with flag 1, which is Paint.ANTI_ALIAS_FLAG.
 */
package com.velvera.base.widget;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoundRectFrameLayoutPaintInitializer extends Lambda<Paint> implements Function0<Paint> {
    public static final RoundRectFrameLayoutPaintInitializer INSTANCE = new RoundRectFrameLayoutPaintInitializer();

    public RoundRectFrameLayoutPaintInitializer() {
        super(0);
    }

    @Override
    public final Paint invoke() {
        return new Paint(1);
    }
}
