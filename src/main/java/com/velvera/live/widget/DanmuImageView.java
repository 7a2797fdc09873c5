/*
 * Scrolls an image across its parent once and then removes itself. The animation is built on the
 * first layout, when both the view's width and the parent's width are known. It is cancelled when
 * the view leaves the window.
 */
package com.velvera.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image danmu: once laid out it scrolls from its parent's right edge to fully off the left
 * edge at DanmuView's speed, then removes itself.
 */
public class DanmuImageView extends AppCompatImageView {
    private ObjectAnimator animator;

    public DanmuImageView(Context context) {
        super(context);
    }

    public DanmuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Later layouts keep the running animation. A view whose parent is not a ViewGroup never
        // moves.
        if (animator != null || !(getParent() instanceof ViewGroup)) return;
        final ViewGroup parent = (ViewGroup) getParent();
        int width = getWidth();
        animator = ObjectAnimator.ofFloat(this, "translationX", parent.getWidth(), -width);
        // The duration is the distance over DanmuView's speed, in ms. Width 200 px, parent 1000 px
        // and speed 400 give 1200 / 400 * 1000 = 3000 ms.
        animator.setDuration((long) ((width + parent.getWidth()) / DanmuView.Companion.getSpeed() * 1000));
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(DanmuImageView.this);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Listeners are removed first because cancel also ends the animation. Otherwise that
            // end would call removeView while the view is being detached.
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
