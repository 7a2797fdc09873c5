/*
 * Initializer for AnchorFragment's lazy fragments list: invoke returns a new empty ArrayList, and
 * LazyKt.lazy runs the single INSTANCE at most once for each fragment.
 */
package com.velvera.live.main.anchor;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class AnchorFragmentFragments extends Lambda<ArrayList<Fragment>> implements Function0<ArrayList<Fragment>> {
    public static final AnchorFragmentFragments INSTANCE = new AnchorFragmentFragments();

    public AnchorFragmentFragments() {
        super(0);
    }

    @Override
    public final ArrayList<Fragment> invoke() {
        return new ArrayList<>();
    }
}
