/*
 * Lazy initializer for LineChartView's visit-side color. invokeColor resolves R.color.colorAway
 * through FunctionKt.getColor, invoke boxes the int for the Lazy, and every view shares INSTANCE.
 */
package com.velvera.base.widget;

import com.velvera.base.R;
import com.velvera.base.util.FunctionKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LineChartView$colorVisit$2 extends Lambda implements Function0 {
    public static final LineChartView$colorVisit$2 INSTANCE = new LineChartView$colorVisit$2();

    public LineChartView$colorVisit$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        return invokeColor();
    }

    public final int invokeColor() {
        return FunctionKt.getColor(R.color.colorAway);
    }
}
