package com.velvera.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * An image view that loads its picture from a URL; with adjustViewBounds set it takes the
 * picture's aspect ratio.
 */
public class AdjustImageView extends AppCompatImageView {
    public AdjustImageView(Context context) {
        super(context);
    }

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url) {
        // Glide.with(view) ties the load to the view's host lifecycle and replaces an earlier load
        // into this view.
        Glide.with(this).load(url).into(this);
    }
}
