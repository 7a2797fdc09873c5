/*
 * Zero-argument function object whose shared INSTANCE seeds the fragments lazy in
 * IndexDetailActivity with an empty ArrayList<Fragment>, which onCreate then fills.
 */
package com.velvera.live.match.index;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class FragmentsInitializer extends Lambda<ArrayList<Fragment>> implements Function0<ArrayList<Fragment>> {
    public static final FragmentsInitializer INSTANCE = new FragmentsInitializer();

    public FragmentsInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<Fragment> invoke() {
        // A new list on each call; the lazy runs this once per activity, so one list serves that
        // activity.
        return new ArrayList<>();
    }
}
