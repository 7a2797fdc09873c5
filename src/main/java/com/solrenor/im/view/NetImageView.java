package com.solrenor.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.media.ImageLoader;
import app.res.R;

/**
 * The picture of an image or video message: sized by the holder, loaded from a local path or an
 * http url. Photos show the default picture while loading; video covers show nothing.
 */
public class NetImageView extends ImageView {

    public NetImageView(Context context) {
        this(context, null);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // A view built in code has no layout params until it is added to a parent, so new ones are
        // made to carry the size.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    public void setUrl(String url, boolean isPhoto) {
        // The picture is reset before loading, so a reused view never keeps the previous message's
        // picture. A null or empty url leaves only the default picture, or nothing.
        if (isPhoto) {
            setImageResource(R.drawable.img_empty);
        } else {
            setImageDrawable(null);
        }
        if (url != null && !url.isEmpty()) {
            ImageLoader.displayImage(url, this);
        }
    }
}
