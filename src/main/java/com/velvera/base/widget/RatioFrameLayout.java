/*
 * Makes a FrameLayout whose height is its measured width times heightToWidthRatio plus vertical
 * padding, replacing whatever height super measured. The ratio comes from XML with a default of 1,
 * and the setter can change it at runtime, which requests a new layout pass.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.velvera.base.R;

public class RatioFrameLayout extends FrameLayout {
    public float heightToWidthRatio;

    public RatioFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.RatioFrameLayout);

            heightToWidthRatio = typedArray.getFloat(R.styleable.RatioFrameLayout_heightToWidthRatio, 1f);

            typedArray.recycle();
        } else {
            heightToWidthRatio = 1.0f;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The children were measured by super against the original height spec and are not
        // measured again for the new height. For width 300, ratio 0.5 and 8 px of top and bottom
        // padding, the height becomes 150 + 16 = 166, and the int cast truncates any fraction.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * heightToWidthRatio) + getPaddingBottom() + getPaddingTop());
    }

    public void setHeightToWidthRatio(float heightToWidthRatio) {
        this.heightToWidthRatio = heightToWidthRatio;
        // requestLayout rather than invalidate, because the ratio changes the measured size, not
        // just what is drawn.
        requestLayout();
    }
}
