/*
 * Builds the scroll animation for one danmaku text view the first time it is needed. The animation
 * moves the view's translationX from the parent's right edge to just past its left edge at a fixed
 * pixel speed, then detaches the view when it ends. DanmuView wraps this in a lazy property and
 * starts it once its measured width is known.
 */
package com.velvera.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AnimatorInitializer extends Lambda<ObjectAnimator> implements Function0<ObjectAnimator> {
    public final DanmuView view;

    public AnimatorInitializer(DanmuView danmuView) {
        super(0);
        this.view = danmuView;
    }

    @Override
    public final ObjectAnimator invoke() {
        ViewGroup parentView = this.view.getParentView();
        // Without a parent the width is 0, so the text starts at its own origin and only travels
        // its own width.
        int parentWidth = parentView != null ? parentView.getWidth() : 0;

        // Starting at parentWidth and ending at minus the text width means the text enters fully
        // off-screen right and leaves fully off-screen left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "translationX", parentWidth, -((float) this.view.length));

        // Distance over speed gives seconds, which are scaled to milliseconds; e.g. text 200 px
        // plus parent 1000 px at 300 px/s gives 4000 ms.
        animator.setDuration((long) ((this.view.length + parentWidth) / DanmuView.Companion.getSpeed() * 1000));
        animator.setInterpolator(new LinearInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                ViewGroup parentView = view.getParentView();
                if (parentView != null) {
                    // Detaching the finished view means DanmuLayout's per-lane counts only include
                    // text still on screen.
                    parentView.removeView(view);
                }
            }
        });
        
        return animator;
    }
}
