/*
 * Draws a horizontal pill-shaped progress bar: a full-width rounded background, then a rounded
 * foreground whose width is progress divided by max. Integer progress is stored directly, while a
 * double progress is first scaled from maxProgress onto max. Only the double setter asks for a
 * redraw.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RoundProgressBar extends View {
    public Paint paint;
    public int bgColor = 0xFFCCCCCC;
    public int color = 0xFFFF0000;
    public int progress;
    public int max = 100;

    public RoundProgressBar(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // In the layout editor the bar previews half filled.
        if (isInEditMode()) {
            progress = 50;
        }
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (isInEditMode()) {
            progress = 50;
        }
    }

    public RoundProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (isInEditMode()) {
            progress = 50;
        }
    }

    private void drawRoundRect(Canvas canvas, int color, int radius, int
            width, int height) {
        paint.setColor(color);
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // A corner radius of half the height makes both ends semicircles.
        int radius = height / 2;
        drawRoundRect(canvas, bgColor, radius, width, height);
        if (progress > 0) {
            // E.g. width 200, progress 30 and max 100 give 200 × 0.3 = 60 px.
            int pWidth = (int) (width * (progress * 1.f / max));
            // The foreground is kept at least as wide as the height, so it is still a full pill:
            // with height 20, a computed 10 px is drawn at 20. The cap on the next line keeps
            // progress above max from overflowing the view.
            pWidth = Math.max(pWidth, height);
            pWidth = Math.min(pWidth, width);
            drawRoundRect(canvas, color, radius, pWidth, height);
        }
    }

    public RoundProgressBar setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public RoundProgressBar setColor(int color) {
        this.color = color;
        return this;
    }

    public RoundProgressBar setMax(int max) {
        this.max = max;
        return this;
    }

    public RoundProgressBar setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    /**
     * Starts at 0, which makes setProgress(double) map every value to 0 until a positive max is
     * set.
     */
    public double maxProgress;

    /** Max for the fractional setProgress, in the caller's own unit (1.0 for a fraction). */
    public RoundProgressBar setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        return this;
    }

    /** Progress in the unit of setMaxProgress, mapped onto max; this one redraws. */
    public RoundProgressBar setProgress(double progress) {
        // E.g. maxProgress 1.0, progress 0.256 and max 100 give 25.6, which rounds to 26.
        setProgress(maxProgress > 0 ? (int) Math.round(progress / maxProgress * max) : 0);
        invalidate();
        return this;
    }
}
