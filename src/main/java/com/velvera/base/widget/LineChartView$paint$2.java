/*
 * Lazy initializer for LineChartView's Paint. The flag 1 is Paint.ANTI_ALIAS_FLAG, so each view's
 * bars are drawn with anti-aliased edges.
 */
package com.velvera.base.widget;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LineChartView$paint$2 extends Lambda<Paint> implements Function0<Paint> {
    public static final LineChartView$paint$2 INSTANCE = new LineChartView$paint$2();

    public LineChartView$paint$2() {
        super(0);
    }

    @Override
    public final Paint invoke() {
        return new Paint(1);
    }
}
