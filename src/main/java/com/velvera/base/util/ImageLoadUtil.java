package com.velvera.base.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Image loading through Glide.
 */
public class ImageLoadUtil {

    /**
     * Loads url (an address, a file:///android_asset GIF, ...) into the view.
     */
    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * Loads url centre-cropped with corners of radius px.
     */
    public static void loadRoundImage(ImageView imageView, String url, int radius) {
        // A radius of 0 or less becomes 1 px, since RoundedCorners accepts only positive radii.
        Glide.with(imageView).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .into(imageView);
    }

    /**
     * Fetches url into Glide's cache so a later load shows at once.
     */
    public static void preload(Context context, String url) {
        // Null and empty addresses are skipped rather than handed to Glide.
        if (url == null || url.isEmpty()) return;
        Glide.with(context).load(url).preload();
    }
}
