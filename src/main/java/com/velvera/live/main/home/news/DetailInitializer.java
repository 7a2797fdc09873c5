/*
 * Supplies the factory that a lazy holder calls once to build an empty MutableLiveData for a news
 * detail; the shared INSTANCE takes no arguments, hence the arity of 0.
 */
package com.velvera.live.main.home.news;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.NewsDetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DetailInitializer extends Lambda<MutableLiveData<NewsDetail>> implements Function0<MutableLiveData<NewsDetail>> {
    public static final DetailInitializer INSTANCE = new DetailInitializer();

    public DetailInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<NewsDetail> invoke() {
        return new MutableLiveData<>();
    }
}
