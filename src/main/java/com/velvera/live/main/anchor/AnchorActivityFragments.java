/*
 * Supplies the initial value of AnchorActivity's lazy fragments list. Each invoke returns a new
 * empty ArrayList, and LazyKt.lazy runs the single INSTANCE at most once for each activity.
 */
package com.velvera.live.main.anchor;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class AnchorActivityFragments extends Lambda<ArrayList<Fragment>> implements Function0<ArrayList<Fragment>> {
    public static final AnchorActivityFragments INSTANCE = new AnchorActivityFragments();

    public AnchorActivityFragments() {
        super(0);
    }

    @Override
    public final ArrayList<Fragment> invoke() {
        return new ArrayList<>();
    }
}
