/*
 * Draws a filled circle that compares two counts. The whole disk is painted in the home color,
 * then a wedge for the visit share is drawn over it, starting at the top and sweeping clockwise.
 * When the counts sum to zero or less, a single empty-color disk is drawn instead. The Paint and
 * colors are created lazily on first use and reused across draws, and each value setter stores its
 * count and invalidates so the next onDraw reflects it.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.velvera.base.R;
import com.velvera.base.util.FunctionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class PieChartView extends View {

    public final Lazy paint$delegate = LazyKt.lazy(new Function0<Paint>() {

        @Override
        public final Paint invoke() {
            return new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    });

    public final Lazy colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return FunctionKt.getColor(R.color.colorHome);
        }
    });

    public final Lazy colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return FunctionKt.getColor(R.color.colorAway);
        }
    });

    public final Lazy colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return FunctionKt.getColor(R.color.colorEmpty);
        }
    });

    private final Paint getPaint() {
        Lazy lazy = this.paint$delegate;
        return (Paint) lazy.getValue();
    }

    private final int getColorHome() {
        Lazy lazy = this.colorHome$delegate;
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getColorVisit() {
        Lazy lazy = this.colorVisit$delegate;
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getColorEmpty() {
        Lazy lazy = this.colorEmpty$delegate;
        return ((Number) lazy.getValue()).intValue();
    }

    public int valueHome;
    public int valueVisit;

    public final int getValueHome() {
        return this.valueHome;
    }

    public final void setValueHome(int value) {
        this.valueHome = value;
        this.invalidate();
    }

    public final int getValueVisit() {
        return this.valueVisit;
    }

    public final void setValueVisit(int value) {
        this.valueVisit = value;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // The radius is half the shorter side, so the centered circle fits in the view: 200 by 120
        // gives a radius of 60.
        float raiuas = (float) Math.min(this.getWidth(), this.getHeight()) / 2.0F;

        int total = this.valueHome + this.valueVisit;
        float centerX = (float) this.getWidth() / 2.0F;
        float centerY = (float) this.getHeight() / 2.0F;
        Paint paint = this.getPaint();
        // A total of zero or less takes this branch, which also keeps the sweep angle below from
        // dividing by zero.
        if (total <= 0) {
            paint.setColor(this.getColorEmpty());
            canvas.drawCircle(centerX, centerY, raiuas, this.getPaint());
        } else {
            // The home share is never drawn as its own arc. It is whatever part of the full home
            // disk the visit wedge leaves visible.
            paint.setColor(this.getColorHome());
            canvas.drawCircle(centerX, centerY, raiuas, this.getPaint());
            this.getPaint().setColor(this.getColorVisit());
            // In Android's clockwise degrees, -90 is the top. The sweep is visit/total of 360, so
            // visit 1 with total 4 gives a 90-degree wedge from twelve to three o'clock. Passing
            // useCenter true closes the wedge through the center.
            canvas.drawArc(new RectF(centerX - raiuas, centerY - raiuas, centerX + raiuas, centerY + raiuas), -90.0F, (float) this.valueVisit * 360.0F / (float) total, true, this.getPaint());
        }
    }

    /**
     * None of the constructors read XML attributes, so the counts are set only through the
     * setters.
     */
    public PieChartView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public PieChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PieChartView(Context context) {
        super(context);
    }

    @RequiresApi(21)
    public PieChartView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
}
