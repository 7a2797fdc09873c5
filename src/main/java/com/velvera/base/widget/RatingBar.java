/*
 * Shows a horizontal row of identical tinted icons, one per star. The icon, size, spacing, count
 * and tint come from XML in init or from the setters. The setters only store a value, so update
 * must run afterwards to rebuild the row. update removes every child, clamps star to 0..MAX_STAR,
 * and adds that many freshly built icons.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.velvera.base.R;

/**
 * 根据星级来显示图标
 */
public final class RatingBar extends LinearLayout {

    public static final int MAX_STAR = 5;

    public static final Companion Companion = new Companion();

    /**
     * Drawable resource shown for each star. It also serves as the fallback when the XML omits the
     * icon attribute.
     */
    public int icon = R.mipmap.ic_star;

    /**
     * Width and height of each icon in pixels, used directly as LayoutParams.
     */
    public int iconSize = 30;

    /**
     * Pixel gap placed to the left of each icon except the first.
     */
    public int divider;

    public int star = MAX_STAR;

    public int color = Color.BLACK;

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final int getIconSize() {
        return this.iconSize;
    }

    public final void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public final int getDivider() {
        return this.divider;
    }

    public final void setDivider(int divider) {
        this.divider = divider;
    }

    public final int getStar() {
        return this.star;
    }

    public final void setStar(int star) {
        this.star = star;
    }

    public final int getColor() {
        return this.color;
    }

    public final void setColor(int color) {
        this.color = color;
    }

    public final void update() {
        this.removeAllViews();
        // The clamped value is written back into star, so getStar returns it afterwards: 8 becomes
        // 5 and -2 becomes 0.
        if (this.star < 0) {
            this.star = 0;
        } else if (this.star > MAX_STAR) {
            this.star = MAX_STAR;
        }

        int index = this.star;

        for (int i = 0; i < index; ++i) {
            this.addView(this.createIcon());
        }

    }

    private final View createIcon() {
        ImageView view = new ImageView(this.getContext());
        view.setImageResource(this.icon);
        // Tints the drawable with this single color.
        view.setColorFilter(this.color);
        view.setScaleType(ScaleType.FIT_CENTER);
        LayoutParams layoutParams = new LayoutParams(this.iconSize, this.iconSize);
        // The child count is read before this view is added, so the first icon gets no left
        // margin. This works because update clears all views and then adds icons one at a time.
        layoutParams.leftMargin = this.getChildCount() > 0 ? this.divider : 0;
        view.setLayoutParams(layoutParams);
        return view;
    }

    private final void init(AttributeSet attrs) {
        this.setOrientation(RatingBar.HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.RatingBar);
            this.icon = typedArray.getResourceId(R.styleable.RatingBar_icon, this.icon);
            // When attributes exist, iconSize falls back to 30 and divider to 0, replacing any
            // earlier field values, while icon falls back to the current field value.
            this.iconSize = typedArray.getDimensionPixelSize(R.styleable.RatingBar_iconSize, 30);
            this.divider = typedArray.getDimensionPixelSize(R.styleable.RatingBar_dividerWidth, 0);
            this.star = typedArray.getInt(R.styleable.RatingBar_star, 5);
            this.color = typedArray.getColor(R.styleable.RatingBar_color, -16777216);
            typedArray.recycle();
        }

        // Builds the initial row, so a bar with no star attribute shows MAX_STAR icons.
        this.update();
    }

    public RatingBar(Context context) {
        super(context);
        this.init(null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(attrs);
    }

    /**
     * Has no members; its only instance is the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
