package com.velvera.live.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import f.c_2;
import f.d_2;
import f.t.d.m_2;
import f.t.d.s;
import f.w.g_2;

/**
 * Single-line text that scrolls once across its parent from right to left and then removes itself;
 * the parent and the animator are created on first use.
 */
public final class DanmuView extends AppCompatTextView {
    public static final g_2[] properties;

    static {
        m_2 parentViewProperty = new m_2(s.a(DanmuView.class), "parentView", "getParentView()Landroid/view/ViewGroup;");
        s.a(parentViewProperty);
        m_2 animatorProperty = new m_2(s.a(DanmuView.class), "animator", "getAnimator()Landroid/animation/ObjectAnimator;");
        s.a(animatorProperty);
        properties = new g_2[]{parentViewProperty, animatorProperty};
    }

    public static final Companion Companion = new Companion(null);
    /**
     * The lane height and the speed in pixels per second both come from the same dimension
     * resource.
     */
    public static final int height = FunctionKt.getDimen(R.dimen.dp100);
    public static final float speed = FunctionKt.getDimen(R.dimen.dp100);
    public int length;
    public int line;
    public final c_2 parentView = d_2.a(new ParentViewInitializer(this));
    public final c_2 animator = d_2.a(new AnimatorInitializer(this));

    public static final class Companion {
        public Companion() {
        }

        public Companion(f.t.d.g_2 defaultConstructorMarker) {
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
        setTextColor(-1);
        // Text is capped at 50 characters so a single danmu cannot grow very wide.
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
        c_2 lazy = this.animator;
        g_2 lazyVar = properties[1];
        return (ObjectAnimator) lazy.getValue();
    }

    final ViewGroup getParentView() {
        c_2 lazy = this.parentView;
        g_2 lazyVar = properties[0];
        return (ViewGroup) lazy.getValue();
    }

    private final void setLength(int i) {
        // The length is taken only from the first measure, so the animator is built and started
        // once; later measures cannot restart it or change its distance.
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
        // Width is measured unbounded, with mode 0, so the full single-line text width is known
        // even when it is wider than the parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(0, 0), i2);
        setLength(getMeasuredWidth());
    }

    public final void setLine(int i) {
        this.line = i;
    }
}
