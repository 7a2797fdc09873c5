/*
 * Builds the streaming-only LiveData for AllViewModel's lazy on first access; it holds null until
 * getStreaming publishes the filtered subset, or null when it receives a null list.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.Live;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class StreamingFactory extends Lambda<MutableLiveData<List<? extends Live>>>
        implements Function0<MutableLiveData<List<? extends Live>>> {
    public static final StreamingFactory INSTANCE = new StreamingFactory();

    public StreamingFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<List<? extends Live>> invoke() {
        return new MutableLiveData<>();
    }
}
