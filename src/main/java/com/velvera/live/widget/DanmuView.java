/*
 * Shows one single-line white comment that scrolls itself once across its parent. The first
 * measure records the text's unconstrained width and starts a lazily built animator, which needs
 * both that width and the parent's width. The parent is also looked up lazily and cached, so it
 * reflects the parent at the moment of first access. Lane height and scroll speed are shared
 * through the Companion with DanmuLayout and the animator.
 */
package com.velvera.live.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DanmuView extends AppCompatTextView {
    /**
     * Reflection references for the two lazy properties: index 0 is parentView, index 1 is
     * animator.
     */
    public static final KProperty[] properties;

    static {
        PropertyReference1Impl parentViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DanmuView.class), "parentView", "getParentView()Landroid/view/ViewGroup;");
        Reflection.property1(parentViewProperty);
        PropertyReference1Impl animatorProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DanmuView.class), "animator", "getAnimator()Landroid/animation/ObjectAnimator;");
        Reflection.property1(animatorProperty);
        properties = new KProperty[]{parentViewProperty, animatorProperty};
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Lane height in pixels, read once from a dimension resource when the class loads.
     */
    public static final int height = FunctionKt.getDimen(R.dimen.dp100);
    /**
     * Scroll speed in pixels per second, taken from the same dimension resource as the lane
     * height.
     */
    public static final float speed = FunctionKt.getDimen(R.dimen.dp100);
    /**
     * Full text width in pixels; it stays 0 until the first measure.
     */
    public int length;
    /**
     * Lane index assigned by DanmuLayout and read back when it counts views per lane.
     */
    public int line;
    /**
     * Cached after the first read, so a lookup made before attachment stays null for this view's
     * lifetime.
     */
    public final Lazy parentView = LazyKt.lazy(new ParentViewInitializer(this));
    public final Lazy animator = LazyKt.lazy(new AnimatorInitializer(this));

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final int getHeight() {
            return DanmuView.height;
        }

        public final float getSpeed() {
            return DanmuView.speed;
        }
    }

    public DanmuView(Context context) {
        super(context);
        setSingleLine();
        // -1 is opaque white in ARGB; the filter below truncates text to 50 characters, and
        // gravity 17 centres it.
        setTextColor(-1);
        setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(50)});
        setGravity(17);
        setTextSize(14.0f);
    }

    public DanmuView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSingleLine();
        setTextColor(-1);
        setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(50)});
        setGravity(17);
        setTextSize(14.0f);
    }

    public DanmuView(Context context, AttributeSet attributeSet, int defStyleInt) {
        super(context, attributeSet, defStyleInt);
        setSingleLine();
        setTextColor(-1);
        setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(50)});
        setGravity(17);
        setTextSize(14.0f);
    }

    private final ObjectAnimator getAnimator() {
        Lazy lazy = this.animator;
        KProperty lazyVar = properties[1];
        return (ObjectAnimator) lazy.getValue();
    }

    final ViewGroup getParentView() {
        Lazy lazy = this.parentView;
        KProperty lazyVar = properties[0];
        return (ViewGroup) lazy.getValue();
    }

    private final void setLength(int i) {
        // Only the first positive width is kept, so later measure passes never restart the
        // animator.
        if (this.length <= 0) {
            this.length = i;
            getAnimator().start();
        }
    }

    public final int getLine() {
        return this.line;
    }

    @Override
    public void onMeasure(int i, int i2) {
        // A size of 0 with mode 0 is an UNSPECIFIED width spec, so the text measures at its
        // natural width even when wider than the parent, which the scroll distance needs.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, 0), i2);
        setLength(getMeasuredWidth());
    }

    public final void setLine(int i) {
        this.line = i;
    }
}
