/*
 * A zero-argument Kotlin function object (arity 0 passed to the superclass) whose invoke builds a
 * new, empty MutableLiveData of Boolean; the shared INSTANCE serves as a lazy initializer.
 */
package com.velvera.live.main.mine.feedback;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CommitSuccessFactory extends Lambda<MutableLiveData<Boolean>>
        implements Function0<MutableLiveData<Boolean>> {

    public static final CommitSuccessFactory INSTANCE = new CommitSuccessFactory();

    public CommitSuccessFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<Boolean> invoke() {
        return new MutableLiveData<>();
    }
}
