/*
 * Creates an empty MutableLiveData with no value set; TeamInfoViewModel passes INSTANCE to a lazy,
 * so each view model gets its own holder on first read.
 */
package com.velvera.live.league.info.team;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProfileSupplier extends Lambda implements Function0 {
    public static final ProfileSupplier INSTANCE = new ProfileSupplier();

    @Override
    public final MutableLiveData invoke() {
        return new MutableLiveData();
    }

    public ProfileSupplier() {
        super(0);
    }
}
