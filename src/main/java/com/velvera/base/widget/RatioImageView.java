/*
 * Makes an image view that sets its own height from its measured width: width times
 * heightToWidthRatio, plus top and bottom padding, whatever height super measured. The ratio comes
 * from the heightToWidthRatio XML attribute with a default of 1, or from the setter, which
 * triggers a relayout.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velvera.base.R;

public class RatioImageView extends AppCompatImageView {

    public float heightToWidthRatio;

    public RatioImageView(Context context) {
        super(context);
        init(null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // obtainAttributes reads only the values given in the AttributeSet, with no theme or
            // style resolution.
            final TypedArray typedArray = getResources().obtainAttributes(attrs, R.styleable.RatioImageView);

            heightToWidthRatio = typedArray.getFloat(R.styleable.RatioImageView_heightToWidthRatio, 1f);

            typedArray.recycle();
        } else {
            heightToWidthRatio = 1F;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The ratio applies to the full measured width, padding included. Width 400 with ratio
        // 0.75 and no padding gives a height of 300, while the width super chose for the drawable
        // is kept.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * heightToWidthRatio) + getPaddingBottom() + getPaddingTop());
    }

    public void setHeightToWidthRatio(float heightToWidthRatio) {
        this.heightToWidthRatio = heightToWidthRatio;
        requestLayout();
    }
}
