/*
 * Factory for the lazy holder in NewsListViewModel: the shared INSTANCE, called once on first
 * access, returns a new empty MutableLiveData for the news list.
 */
package com.velvera.live.main.home.news;

import androidx.lifecycle.MutableLiveData;

import com.velvera.live.entity.News2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NewsListInitializer extends Lambda<MutableLiveData<News2>> implements Function0<MutableLiveData<News2>> {
    public static final NewsListInitializer INSTANCE = new NewsListInitializer();

    public NewsListInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData<News2> invoke() {
        return new MutableLiveData<>();
    }
}
