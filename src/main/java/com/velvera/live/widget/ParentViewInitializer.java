package com.velvera.live.widget;

import android.view.ViewGroup;
import android.view.ViewParent;

import f.t.c.a;
import f.t.d.k_2;

/**
 * Gives the DanmuView's parent when it is a ViewGroup, otherwise null.
 */
public final class ParentViewInitializer extends k_2<ViewGroup> implements a<ViewGroup> {
    public final DanmuView view;

    public ParentViewInitializer(DanmuView danmuView) {
        super(0);
        this.view = danmuView;
    }

    @Override
    public final ViewGroup invoke() {
        // The result is taken once and kept, so it reflects the parent at the moment it is first
        // asked for.
        ViewParent parent = this.view.getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        return (ViewGroup) parent;
    }
}
