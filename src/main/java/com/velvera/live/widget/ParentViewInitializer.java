/*
 * Returns the DanmuView's parent as a ViewGroup, or null when the view is unattached or its parent
 * is not a ViewGroup. DanmuView caches the result lazily, and the animator uses it for the scroll
 * width and for removal.
 */
package com.velvera.live.widget;

import android.view.ViewGroup;
import android.view.ViewParent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentViewInitializer extends Lambda<ViewGroup> implements Function0<ViewGroup> {
    public final DanmuView view;

    public ParentViewInitializer(DanmuView danmuView) {
        super(0);
        this.view = danmuView;
    }

    @Override
    public final ViewGroup invoke() {
        ViewParent parent = this.view.getParent();
        // instanceof is also false for a null parent, so both cases fall through to null.
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }
        return (ViewGroup) parent;
    }
}
