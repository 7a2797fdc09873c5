/*
 * Holds a news detail in lazily created LiveData and fills it from a network request;
 * getNewsDetail starts the request, and observers of getDetail receive the result.
 */
package com.velvera.live.main.home.news;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.NewsDetail;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class NewsDetailViewModel extends BaseViewModel<Model> {
    public final Lazy detailLazy = LazyKt.lazy(DetailInitializer.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<NewsDetail> getDetail() {
        Lazy lazy = this.detailLazy;
        return (MutableLiveData) lazy.getValue();
    }

    public final void getNewsDetail(String id) {
        ((Model) this.model).getNewsDetail(id).subscribe(new RequestListener<NewsDetail>(this) {
            @Override
            public void onFail(Throwable t) {
            }

            @Override
            public void onSuccess(NewsDetail result) {
                // On failure nothing is posted, so observers keep the previous value, or none; a
                // success replaces the value through setValue.
                NewsDetailViewModel.this.getDetail().setValue(result);
            }
        });
    }
}
