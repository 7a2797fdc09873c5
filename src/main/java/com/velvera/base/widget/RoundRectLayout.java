/*
 * Constraint layout that paints a rounded-rect background behind its children in onDraw. A
 * disabled layout is filled with disableColor. An enabled one gets either a plain fill in color
 * or, when strokeWidth is positive, a stroke-colored rect with a smaller fill on top. Values come
 * from XML attributes, and the setters for color and stroke redraw at once.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvera.base.R;

public class RoundRectLayout extends ConstraintLayout {
    public Paint paint;
    public int radius;
    public int disableColor = Color.parseColor("#CCCCCC");
    /**
     * Transparent by default, so an enabled layout with no stroke shows no background until a
     * color is given.
     */
    public int color = Color.TRANSPARENT;
    public int strokeColor = Color.TRANSPARENT;
    public int strokeWidth = 0;

    public RoundRectLayout(Context context) {
        super(context);
        init(null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RoundRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setWillNotDraw(false);
        if (attrs != null) {
            // Resources.obtainAttributes reads the XML attributes without a theme, so style and
            // theme values are not applied.
            TypedArray ta = getResources().obtainAttributes(attrs, R.styleable.RoundRectLayout);
            radius = ta.getDimensionPixelSize(R.styleable.RoundRectLayout_roundRectRadius, 0);
            color = ta.getColor(R.styleable.RoundRectLayout_roundRectColor, Color.TRANSPARENT);
            strokeColor = ta.getColor(R.styleable.RoundRectLayout_roundRectStrokeColor, Color.TRANSPARENT);
            strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundRectLayout_roundRectStrokeWidth, 0);
            ta.recycle();
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // API 21 added the float overload of drawRoundRect. The older branch draws the same shapes
        // through a RectF built on each draw.
        if (Build.VERSION.SDK_INT >= 21) {
            // The disabled state takes precedence over both color and stroke.
            if (!isEnabled()) {
                paint.setColor(disableColor);
                canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
            } else if (strokeWidth > 0) {
                paint.setColor(strokeColor);
                canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
                paint.setColor(color);
                canvas.drawRoundRect(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth, radius - strokeWidth, radius - strokeWidth, paint);
            } else {
                paint.setColor(color);
                canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
            }
        } else {
            if (!isEnabled()) {
                paint.setColor(disableColor);
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
            } else if (strokeWidth > 0) {
                paint.setColor(strokeColor);
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
                paint.setColor(color);
                canvas.drawRoundRect(new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth), radius - strokeWidth, radius - strokeWidth, paint);
            } else {
                paint.setColor(color);
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, paint);
            }
        }

    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
