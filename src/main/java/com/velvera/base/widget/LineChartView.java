/*
 * Bar that compares two values outward from its center: the home value grows leftward and the
 * visit value rightward, over a background in the empty color, with a 4 px divider in the middle.
 * Setting either value invalidates the view so it is redrawn. The paint and the three colors are
 * created lazily through the LineChartView$...$2 lambdas on first use and cached per view.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * 主队与客队数值比例条
 */
public final class LineChartView extends View {

    /**
     * Property references for the four lazy fields. The getters index this array as 0 paint, 1
     * colorHome, 2 colorVisit and 3 colorEmpty.
     */
    public static final KProperty[] $$delegatedProperties;

    public int valueHome;
    public int valueVisit;

    /**
     * One Paint reused for every rectangle; its color is set before each draw call.
     */
    public final Lazy paint$delegate = LazyKt.lazy(LineChartView$paint$2.INSTANCE);

    /**
     * Each color is resolved on first access and then cached for the life of the view.
     */
    public final Lazy colorHome$delegate = LazyKt.lazy(LineChartView$colorHome$2.INSTANCE);

    public final Lazy colorVisit$delegate = LazyKt.lazy(LineChartView$colorVisit$2.INSTANCE);

    public final Lazy colorEmpty$delegate = LazyKt.lazy(LineChartView$colorEmpty$2.INSTANCE);

    static {
        // The array order must match the indexes the getters use.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl paintProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LineChartView.class), "paint", "getPaint()Landroid/graphics/Paint;");
        Reflection.property1(paintProperty);
        properties[0] = paintProperty;
        PropertyReference1Impl colorHomeProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LineChartView.class), "colorHome", "getColorHome()I");
        Reflection.property1(colorHomeProperty);
        properties[1] = colorHomeProperty;
        PropertyReference1Impl colorVisitProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LineChartView.class), "colorVisit", "getColorVisit()I");
        Reflection.property1(colorVisitProperty);
        properties[2] = colorVisitProperty;
        PropertyReference1Impl colorEmptyProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LineChartView.class), "colorEmpty", "getColorEmpty()I");
        Reflection.property1(colorEmptyProperty);
        properties[3] = colorEmptyProperty;
        $$delegatedProperties = properties;
    }

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }




    private Paint getPaint() {
        Lazy paint = paint$delegate;
        KProperty property = $$delegatedProperties[0];
        return (Paint) paint.getValue();
    }

    private int getColorHome() {
        Lazy colorHome = colorHome$delegate;
        KProperty property = $$delegatedProperties[1];
        // The lazy value is a boxed Integer and is unboxed through Number.
        return ((Number) colorHome.getValue()).intValue();
    }

    private int getColorVisit() {
        Lazy colorVisit = colorVisit$delegate;
        KProperty property = $$delegatedProperties[2];
        return ((Number) colorVisit.getValue()).intValue();
    }

    private int getColorEmpty() {
        Lazy colorEmpty = colorEmpty$delegate;
        KProperty property = $$delegatedProperties[3];
        return ((Number) colorEmpty.getValue()).intValue();
    }

    public final int getValueHome() {
        return valueHome;
    }


    /**
     * Values are not range-checked. invalidate only schedules onDraw, so the bar changes on the
     * next frame.
     */
    public final void setValueHome(int value) {
        this.valueHome = value;
        invalidate();
    }

    public final int getValueVisit() {
        return valueVisit;
    }

    public final void setValueVisit(int value) {
        valueVisit = value;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineChartView lineChartView = this;
        // The whole view is filled first, so the empty color shows wherever the two bars do not
        // reach.
        getPaint().setColor(lineChartView.getColorEmpty());
        canvas.drawRect(0.0f, 0.0f, (float) lineChartView.getWidth(), (float) lineChartView.getHeight(), getPaint());
        // A zero sum skips both bars, which avoids dividing by zero and leaves only the background
        // and the divider.
        int value = valueHome + valueVisit;
        if (value > 0) {
            // The cast comes before dividing, so this is float math. Each side gets its share of
            // half the width: with width 400, home 3 and visit 1, leftWidth is 3/2/4*400 = 150, so
            // the home bar spans 50..200.
            float leftWidth = ((float) lineChartView.valueHome / 2 / value) * lineChartView.getWidth();
            lineChartView.getPaint().setColor(lineChartView.getColorHome());
            canvas.drawRect((float) lineChartView.getWidth() / 2 - leftWidth, 0.0f, (float) lineChartView.getWidth() / 2, (float) lineChartView.getHeight(), lineChartView.getPaint());
            // With the same numbers, rightWidth is 1/2/4*400 = 50, so the visit bar spans
            // 200..250. When both values are non-negative, the two bars together cover the full
            // width only if one of them is zero.
            float rightWidth = ((float) lineChartView.valueVisit / 2 / value) * lineChartView.getWidth();
            lineChartView.getPaint().setColor(lineChartView.getColorVisit());
            canvas.drawRect((float) lineChartView.getWidth() / 2, 0.0f, (float) lineChartView.getWidth() / 2 + rightWidth, (float) lineChartView.getHeight(), lineChartView.getPaint());
        }
        // Drawn last so it sits on top of both bars: a strip from width/2 - 2 to width/2 + 2 in
        // the empty color.
        lineChartView.getPaint().setColor(lineChartView.getColorEmpty());
        canvas.drawRect((float) lineChartView.getWidth() / 2 - 2.0f, 0.0f, (float) lineChartView.getWidth() / 2 + 2, (float) lineChartView.getHeight(), lineChartView.getPaint());
    }

}
