/*
 * Loads a page of news by index from the shared Model and publishes each successful result to a
 * lazily created LiveData that screens observe.
 */
package com.velvera.live.main.home.news;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.News2;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NewsListViewModel extends BaseViewModel<Model> {
    public final Lazy newsListLazy = LazyKt.lazy(NewsListInitializer.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * The no-argument overload returns the LiveData; the int overload below starts a request, so
     * the two differ only by their parameters.
     */
    public final MutableLiveData<News2> getNewsList() {
        Lazy lazy = this.newsListLazy;
        return (MutableLiveData) lazy.getValue();
    }

    public final void getNewsList(int index) {
        ((Model) this.model).getNewsList(index).subscribe(new RequestListener<News2>(this) {
            @Override
            public void onFail(Throwable t) {
                // A failure is only printed; the LiveData keeps its previous value.
                System.out.println(t);
            }

            @Override
            public void onSuccess(News2 result) {
                MutableLiveData<News2> newsList = NewsListViewModel.this.getNewsList();
                newsList.setValue(result);
            }
        });
    }
}
