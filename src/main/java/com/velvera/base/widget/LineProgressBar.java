/*
 * Draws a horizontal bar that compares two integer values. The home share fills from the left with
 * one gradient, and the visit share fills from the right with another, over a solid empty-color
 * background. Kotlin Lazy delegates create the anti-aliased Paint and the colors on first use, and
 * every draw pass shares that one Paint, so each step resets its shader and color before painting.
 * Either setter stores its value and calls invalidate, and onDraw then recomputes both widths from
 * the current pair. A thin empty-color separator is painted last at the home/visit boundary.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.velvera.base.R;
import com.velvera.base.util.FunctionKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * 线形进度对比效果
 */
public final class LineProgressBar extends View {

    /**
     * Every draw step reuses this one Paint. Its shader stays set between calls, so onDraw clears
     * it wherever a solid color is needed.
     */
    public final Lazy paint$delegate = LazyKt.lazy(new Function0<Paint>() {
        /**
         * @return a new [Paint] instance. 抗锯齿
         */
        @Override
        public final Paint invoke() {
            return new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    });

    /**
     * Start color of the home gradient, resolved from resources on first access rather than at
     * construction.
     */
    public final Lazy colorHome$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return FunctionKt.getColor(R.color._03BAFF);
        }
    });

    public final Lazy colorHome1$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return FunctionKt.getColor(R.color._2E6DFF);
        }
    });

    /**
     * Start color of the visit gradient, which runs from the left edge of the visit rect to the
     * view's right edge.
     */
    public final Lazy colorVisit$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return FunctionKt.getColor(R.color._F57070);
        }
    });
    public final Lazy colorVisit1$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return FunctionKt.getColor(R.color._DE0913);
        }
    });

    /**
     * Used both for the background and for the boundary separator.
     */
    public final Lazy colorEmpty$delegate = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return FunctionKt.getColor(R.color.white);
        }
    });

    private final Paint getPaint() {

        Lazy lazy = this.paint$delegate;

        return (Paint) lazy.getValue();
    }

    private final int getColorEmpty() {

        Lazy lazy = this.colorEmpty$delegate;

        return ((Number) lazy.getValue()).intValue();
    }

    private final int getColorHome() {
        Lazy lazy = this.colorHome$delegate;
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getColorHome1() {
        Lazy lazy = this.colorHome1$delegate;
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getColorVisit() {
        Lazy lazy = this.colorVisit$delegate;
        return ((Number) lazy.getValue()).intValue();
    }

    private final int getColorVisit1() {
        Lazy lazy = this.colorVisit1$delegate;
        return ((Number) lazy.getValue()).intValue();
    }

    /**
     * Only the ratio of these two counts matters: 3 and 1 fill three quarters and one quarter of
     * the width.
     */
    public int valueHome;
    public int valueVisit;

    public final int getValueHome() {
        return valueHome;
    }

    public final void setValueHome(int value) {
        valueHome = value;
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
        // Clears the gradient left over from the previous pass; otherwise the background would be
        // painted with the last visit shader.
        getPaint().setShader(null);
        getPaint().setColor(getColorEmpty());
        canvas.drawRect(0f, 0f, (float) getWidth(), (float) getHeight(), getPaint());

        int total = valueHome + valueVisit;
        // Each width is a proportional share of the view width. With width 200, home 3 and visit
        // 1, the total is 4, so homeW is 150 and visitW is 50. Dividing by 1F forces float
        // division.
        float homeW = (valueHome / 1F) / total * getWidth();
        float visitW = valueVisit / 1F / total * getWidth();
        if (total > 0) { //空数据不处理
            // The gradient spans only the home rect, from 0 to homeW, so its full color range
            // shows however short the segment is. CLAMP holds the end colors beyond it.
            getPaint().setShader(new LinearGradient(0f, 0f, homeW, (float) getHeight(), getColorHome(), getColorHome1(), Shader.TileMode.CLAMP));
            canvas.drawRect(0f, 0f, homeW, (float) getHeight(), getPaint());

            // The visit rect is anchored to the right edge, starting at width - visitW. Because
            // the two widths sum to the full width, it begins exactly where the home rect ends.
            getPaint().setShader(new LinearGradient(getWidth() - visitW, 0f, (float) getWidth(), (float) getHeight(), getColorVisit(), getColorVisit1(), Shader.TileMode.CLAMP));
            canvas.drawRect(getWidth() - visitW, 0f, (float) getWidth(), (float) getHeight(), getPaint());
        }

        // The paint still carries the visit gradient here, so it is reset to the plain empty color
        // before the separator is drawn.
        getPaint().setShader(null);
        getPaint().setColor(getColorEmpty());
        // Paints a 4-pixel-wide strip centered on homeW over both fills, for example x 148 to 152
        // when homeW is 150.
        canvas.drawRect(homeW - 2, 0f, homeW + 2, (float) getHeight(), getPaint());

    }

    /**
     * None of the constructors read attributes, so the values come only from the setters and the
     * colors only from resources.
     */
    public LineProgressBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public LineProgressBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LineProgressBar(Context context) {
        super(context);
    }

    @RequiresApi(21)
    public LineProgressBar(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }
}
