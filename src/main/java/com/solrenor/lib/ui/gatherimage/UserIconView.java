/*
 * Lays out one to four images inside a rounded frame, plus an anchor badge in the bottom-right
 * corner. setIconUrls rebuilds the image views, each starting from the default head and then
 * loading its URL, and onLayout places them by count. The outline clips to half the smaller side
 * until setRadius gives a fixed corner radius.
 */
package com.solrenor.lib.ui.gatherimage;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.media.ImageLoader;
import app.res.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A head image: one picture, or a 2x2 collage of up to four pictures for a group, with an optional
 * anchor badge at the bottom right and rounded corners (a circle until setRadius is called).
 */
public class UserIconView extends FrameLayout {

    private final List<ImageView> images = new ArrayList<>();
    private final ImageView anchor;
    /**
     * Negative means no fixed radius, so the outline uses half the smaller side.
     */
    private float radius = -1;

    public UserIconView(Context context) {
        this(context, null);
    }

    public UserIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        anchor = new ImageView(context);
        anchor.setImageResource(R.drawable.ic_zhubo);
        anchor.setVisibility(GONE);
        // Clipping to the outline is what rounds the images and badge.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float r = radius < 0 ? Math.min(view.getWidth(), view.getHeight()) / 2f : radius;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
            }
        });
        // Starts with one default head image so the view is never empty.
        setIconUrls(Collections.emptyList());
    }

    public void setIconUrl(String url) {
        setIconUrls(Collections.singletonList(url));
    }

    public void setIconUrls(List<?> urls) {
        removeAllViews();
        images.clear();
        // Clamped to 1 to 4: null or empty shows one default head, five URLs show the first four.
        int n = Math.max(1, Math.min(4, urls == null ? 0 : urls.size()));
        for (int i = 0; i < n; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object url = urls == null || urls.isEmpty() ? null : urls.get(i);
            // The default stays when the URL is null or blank; otherwise it shows until the loader
            // replaces it.
            iv.setImageResource(R.drawable.default_head);
            if (url != null && !url.toString().isEmpty()) {
                ImageLoader.displayImage(url.toString(), iv);
            }
            images.add(iv);
            addView(iv);
        }
        // Re-added last so the badge draws on top of the images.
        addView(anchor);
        requestLayout();
    }

    public void showAnchor(boolean show) {
        anchor.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The outline is cached, so it must be recomputed for the new radius to show.
        invalidateOutline();
    }

    public void setRadius(int radius) {
        setRadius((float) radius);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left, h = bottom - top, n = images.size();
        for (int i = 0; i < n; i++) {
            // One image fills the view; two sit side by side; three or four share a 2x2 grid.
            int cw = n == 1 ? w : w / 2, ch = n <= 2 ? h : h / 2;
            int x = n == 1 ? 0 : (i % 2) * cw, y = n <= 2 ? 0 : (i / 2) * ch;
            // With three images the third is centred in the bottom row, e.g. in 100x100 it spans x
            // 25 to 75, y 50 to 100.
            if (n == 3 && i == 2) {
                x = w / 4;
            }
            images.get(i).measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
            images.get(i).layout(x, y, x + cw, y + ch);
        }
        // The badge is a third of the smaller side, e.g. 33 px in a 100x100 view, at x and y 67 to
        // 100.
        int s = Math.min(w, h) / 3;
        anchor.measure(MeasureSpec.makeMeasureSpec(s, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(s, MeasureSpec.EXACTLY));
        anchor.layout(w - s, h - s, w, h);
    }
}
