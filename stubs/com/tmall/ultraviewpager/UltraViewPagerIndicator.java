// Stand-in for UltraViewPager (not served with androidx): dot indicator drawn over the pager.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class UltraViewPagerIndicator extends View {
    private final UltraViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private UltraViewPager.Orientation orientation = UltraViewPager.Orientation.HORIZONTAL;
    private int focusColor = 0xFFFFFFFF;
    private int normalColor = 0x88FFFFFF;
    private int radius;
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private int marginLeft, marginTop, marginRight, marginBottom;

    UltraViewPagerIndicator(Context context, UltraViewPager pager) {
        super(context);
        this.pager = pager;
        radius = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public UltraViewPagerIndicator setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public UltraViewPagerIndicator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public UltraViewPagerIndicator setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public UltraViewPagerIndicator setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    /** Adds the indicator to the pager with the gravity and margins set so far. */
    public void build() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, gravity);
        lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        if (getParent() == null) pager.addView(this, lp);
        else setLayoutParams(lp);
    }

    private int length(int count) {
        return count <= 0 ? 0 : count * 2 * radius + (count - 1) * radius * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int along = length(pager.realCount()), across = 2 * radius;
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        setMeasuredDimension(resolveSize(horizontal ? along : across, widthMeasureSpec),
                resolveSize(horizontal ? across : along, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pager.realCount();
        if (count <= 1) return;
        int current = pager.getCurrentItem();
        boolean horizontal = orientation == UltraViewPager.Orientation.HORIZONTAL;
        for (int i = 0; i < count; i++) {
            float along = radius + i * 4f * radius;
            paint.setColor(i == current ? focusColor : normalColor);
            canvas.drawCircle(horizontal ? along : radius, horizontal ? radius : along, radius, paint);
        }
    }
}
