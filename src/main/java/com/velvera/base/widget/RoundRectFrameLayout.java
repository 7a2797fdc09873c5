/*
 * Frame layout that paints its own rounded-rect background under its children: a filled shape and,
 * when a stroke width is set, an outline of the same shape. The shape is a Path rebuilt on every
 * size change and drawn in onDraw. One Paint is reused for both passes. Both objects are created
 * lazily through Kotlin lazy delegates on first use. Colors, radius and stroke come from XML
 * attributes or the field defaults.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velvera.base.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class RoundRectFrameLayout extends FrameLayout {
    public int roundRectRadius;
    public int roundRectColor = Color.WHITE;
    public int roundRectStrokeColor = Color.LTGRAY;
    public int roundRectStrokeWidth = 1;
    /**
     * Each getter's first call runs the matching initializer; later calls return that same object.
     */
    public final Lazy pathLazy = LazyKt.lazy(RoundRectFrameLayoutPathInitializer.INSTANCE);
    public final Lazy paintLazy = LazyKt.lazy(RoundRectFrameLayoutPaintInitializer.INSTANCE);

    /**
     * Property references for the two lazy values: index 0 is path and index 1 is paint.
     */
    public static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoundRectFrameLayout.class), "path", "getPath()Landroid/graphics/Path;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RoundRectFrameLayout.class), "paint", "getPaint()Landroid/graphics/Paint;"))};

    private final Paint getPaint() {
        Lazy lazy = paintLazy;
        KProperty kProperty = delegatedProperties[1];
        return (Paint) lazy.getValue();
    }

    private final Path getPath() {
        Lazy lazy = pathLazy;
        KProperty kProperty = delegatedProperties[0];
        return (Path) lazy.getValue();
    }

    private final void init(AttributeSet attributeSet) {
        // ViewGroups skip their own onDraw by default; clearing the flag lets the background be
        // painted.
        setWillNotDraw(false);
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.RoundRectFrameLayout);
            // Goes through the setter, which also invalidates.
            setRoundRectColor(typedArray.getColor(R.styleable.RoundRectFrameLayout_roundRectColor, Color.WHITE));
            this.roundRectRadius = typedArray.getDimensionPixelSize(R.styleable.RoundRectFrameLayout_roundRectRadius, 0);
            this.roundRectStrokeColor = typedArray.getColor(R.styleable.RoundRectFrameLayout_roundRectStrokeColor, Color.LTGRAY);
            // The XML default of 0 means no outline, unlike the field default of 1 kept by the
            // context-only constructor.
            this.roundRectStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundRectFrameLayout_roundRectStrokeWidth, 0);
            typedArray.recycle();
        }
    }

    public final int getRoundRectColor() {
        return this.roundRectColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every constructor calls init, so onDraw runs however the layout is created.
        if (canvas != null) {
            // Style, color and width are set on every pass because the shared Paint keeps whatever
            // the stroke pass left from the previous draw.
            getPaint().setStyle(Paint.Style.FILL);
            getPaint().setColor(this.roundRectColor);
            getPaint().setStrokeWidth(0.0f);
            canvas.drawPath(getPath(), getPaint());
            if (this.roundRectStrokeWidth > 0) {
                getPaint().setStyle(Paint.Style.STROKE);
                getPaint().setColor(this.roundRectStrokeColor);
                // The stroke is centred on the path, so doubling the width puts
                // roundRectStrokeWidth pixels inside the edge: a width of 2 becomes a 4 px stroke
                // with 2 px inside.
                getPaint().setStrokeWidth(this.roundRectStrokeWidth * 2.0f);
                canvas.drawPath(getPath(), getPaint());
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reset first, otherwise each resize would add another rectangle to the path. The radius
        // is read here, so a later change to roundRectRadius shows only after the next size
        // change.
        getPath().reset();
        getPath().addRoundRect(new RectF(0.0f, 0.0f, w, h), this.roundRectRadius, this.roundRectRadius, Path.Direction.CW);
    }

    public final void setRoundRectColor(int roundRectColor) {
        this.roundRectColor = roundRectColor;
        invalidate();
    }

    public RoundRectFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet);
    }

    public RoundRectFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(attributeSet);
    }
}
