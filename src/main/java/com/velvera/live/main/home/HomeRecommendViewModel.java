/*
 * Holds the recommend page's data as LiveData for the fragment to observe; each load method fires
 * one Model request and publishes the reply. Only the recommend request reports failure, through
 * requestError. Replays, news and hot matches keep their previous values when their request fails.
 * The recommend, replay and error streams are exposed through getters, while news and hotMatch are
 * public fields.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Match;
import com.velvera.live.entity.News;
import com.velvera.live.entity.Recommend;

import java.util.List;

/**
 * Data of the recommend page: paged recommended lives, replays, news and hot matches; a failed
 * recommend page sets requestError.
 */
public final class HomeRecommendViewModel extends BaseViewModel<Model> {
    private final MutableLiveData<Recommend> recommend = new MutableLiveData<>();
    private final MutableLiveData<List<Live>> playBackList = new MutableLiveData<>();
    private final MutableLiveData<Boolean> requestError = new MutableLiveData<>();
    public final MutableLiveData<List<News>> news = new MutableLiveData<>();
    public final MutableLiveData<List<Match>> hotMatch = new MutableLiveData<>();

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<Recommend> getRecommend() {
        return recommend;
    }

    public final MutableLiveData<List<Live>> getPlayBackList() {
        return playBackList;
    }

    public final MutableLiveData<Boolean> getRequestError() {
        return requestError;
    }

    public final void getRecommendHotPlay(int page, int limit) {
        // The endpoint takes (categoryId, favorites), not a page: no category is every sport; the reply's
        // total ends the fragment's load-more.
        model.encryptionTypeHostRecommHotPlay(null, 0).subscribe(new RequestListener<Recommend>() {
            @Override
            public void onSuccess(Recommend data) {
                // requestError goes back to false on each success, so an earlier failure does not
                // stick after a retry.
                requestError.setValue(false);
                recommend.setValue(data);
            }

            @Override
            public void onFail(Throwable e) {
                // The last recommend value stays in place; only the flag tells observers the page
                // failed.
                requestError.setValue(true);
            }
        });
    }

    public final void getLiveRecordList() {
        model.getLiveRecordList(0).subscribe(new RequestListener<List<Live>>() {
            @Override
            public void onSuccess(List<Live> data) {
                playBackList.setValue(data);
            }

            // Failure is silent: playBackList keeps its last list and observers hear nothing.
            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    public final void getNews() {
        model.getNews().subscribe(new RequestListener<List<News>>() {
            @Override
            public void onSuccess(List<News> data) {
                news.setValue(data);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }

    public final void getHotMatch() {
        model.getHotMatch().subscribe(new RequestListener<List<Match>>() {
            @Override
            public void onSuccess(List<Match> data) {
                hotMatch.setValue(data);
            }

            @Override
            public void onFail(Throwable e) {
            }
        });
    }
}
