/*
 * Holds the data for the all-anchors screen, with one MutableLiveData per list. Each LiveData is
 * built on first access through a Kotlin lazy and its factory. Each fetch method subscribes to one
 * Model call and publishes the result into the matching LiveData. Banners, living and ranking are
 * set to null on failure. Fetching the live list also derives the currently streaming subset from
 * it, so getLiving_2 fills two LiveData in one pass. Starring and unstarring an anchor are handed
 * to the SubscribeAnchorViewModel interface's default implementations.
 */
package com.velvera.live.main.anchor.all;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.common.SubscribeAnchorViewModel;
import com.velvera.live.entity.Anchor;
import com.velvera.live.entity.Banner;
import com.velvera.live.entity.IMAnchor;
import com.velvera.live.entity.Live;
import com.velvera.live.entity.Msg;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;
import java.util.stream.Collectors;

import rx.Observable;

public final class AllViewModel extends BaseViewModel<Model> implements SubscribeAnchorViewModel {
    /**
     * Each Lazy builds its LiveData on the first getValue call and returns that same instance
     * afterwards, so observers and setters always share one object per list.
     */
    public final Lazy bannersLazy = LazyKt.lazy(BannersFactory.INSTANCE);
    public final Lazy rankingLazy = LazyKt.lazy(RankingFactory.INSTANCE);
    public final Lazy livingLazy = LazyKt.lazy(LivingFactory.INSTANCE);
    public final Lazy streamingLazy = LazyKt.lazy(StreamingFactory.INSTANCE);
    public final Lazy recommendAnchorsLazy = LazyKt.lazy(RecommendAnchorsFactory.INSTANCE);

    /**
     * Returns the shared Model.INSTANCE rather than creating a model per view model.
     */
    @Override public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * The getters cast the lazily built LiveData without a check, so each factory's element type
     * must match the type its getter declares.
     */
    public final MutableLiveData<List<Banner>> getBanners() {
        Lazy lazy = this.bannersLazy;
        return (MutableLiveData)lazy.getValue();
    }

    public final MutableLiveData<List<Anchor>> getRanking() {
        Lazy lazy = this.rankingLazy;
        return (MutableLiveData)lazy.getValue();
    }

    public final MutableLiveData<List<Live>> getLiving() {
        Lazy lazy = this.livingLazy;
        return (MutableLiveData)lazy.getValue();
    }

    public final MutableLiveData<List<Live>> getStreaming() {
        Lazy lazy = this.streamingLazy;
        return (MutableLiveData)lazy.getValue();
    }

    public final MutableLiveData<List<IMAnchor>> getRecommendAnchors() {
        Lazy lazy = this.recommendAnchorsLazy;
        return (MutableLiveData)lazy.getValue();
    }

    /**
     * 获取轮播图
     * */
    public final void getBanner() {
        // The fetched list is published as is, and null is set on failure, so observers must read
        // null as a failed load rather than an empty list; LiveData.setValue itself must be called
        // on the main thread.
        model.getBanner().subscribe(new RequestListener<List<Banner>>() {

            @Override public void onSuccess(List<Banner> data) {
                final MutableLiveData<List<Banner>> mutableLiveData = getBanners();
                mutableLiveData.setValue(data);
            }

            @Override public void onFail(Throwable error) {
                final MutableLiveData<List<Banner>> mutableLiveData = getBanners();
                mutableLiveData.setValue(null);
            }
        });
    }

    /**
     * 获取热门主播
     * */
    public final void getHotRankAnchor() {
        // Results from hostRankingList go into the recommended-anchors LiveData, not the ranking
        // one, which only getAnchorRanking fills.
        model.hostRankingList().subscribe(new RequestListener<List<IMAnchor>>() {

            @Override public void onSuccess(List<IMAnchor> data) {
                final MutableLiveData<List<IMAnchor>> mutableLiveData = getRecommendAnchors();
                mutableLiveData.setValue(data);
            }

            @Override public void onFail(Throwable error) {

            }
        });
    }

    /**
     * 获取直播列表
     * */
    public final void getLiving_2() {
        // On success the full list is published first and then filtered into streaming, so both
        // LiveData come from the same data; on failure only living becomes null and streaming
        // keeps its previous value.
        model.getLiving().subscribe(new RequestListener<List<Live>>() {

            @Override public void onSuccess(List<Live> data) {
                final MutableLiveData<List<Live>> mutableLiveData = getLiving();
                mutableLiveData.setValue(data);
                getStreaming(data);
            }

            @Override public void onFail(Throwable error) {
                final MutableLiveData<List<Live>> mutableLiveData = getLiving();
                mutableLiveData.setValue(null);
            }
        });
    }

    /**
     * 推荐主播
     * */
    public final void getRecommendAnchor() {
        model.getRecommendAnchor().subscribe(new RequestListener<List<Anchor>>() {

            @Override public void onSuccess(List<Anchor> data) {

            }

            @Override public void onFail(Throwable error) {

            }
        });
    }

    /**
     * 从直播列表中筛选出正在直播的
     * */
    public final void getStreaming(List<Live> live) {
        final MutableLiveData<List<Live>> mutableLiveData = getStreaming();
        // Keeps only non-null entries whose living() is true; for example [A living, null, B not
        // living] yields [A]. An empty input yields an empty list, while a null input publishes
        // null.
        mutableLiveData.setValue(
                live != null ? live.stream().filter(live1 -> {
                    if (live1 != null) {
                        return live1.living();
                    }
                    return false;
                }).collect(Collectors.toList()) : null
        );
    }

    /**
     * 获取主播排名
     * */
    public final void getAnchorRanking() {
        // Same pattern as getBanner: the ranking LiveData receives the list on success and null on
        // failure.
        model.getAnchorRanking().subscribe(new RequestListener<List<Anchor>>() {

            @Override public void onSuccess(List<Anchor> data) {
                final MutableLiveData<List<Anchor>> mutableLiveData = getRanking();
                mutableLiveData.setValue(data);
            }

            @Override public void onFail(Throwable error) {
                final MutableLiveData<List<Anchor>> mutableLiveData = getRanking();
                mutableLiveData.setValue(null);
            }
        });
    }

    /**
     * Returns this instance to satisfy SubscribeAnchorViewModel.
     */
    @Override public AllViewModel getViewModel() {
        return this;
    }

    /**
     * Both star calls pass this instance to the interface's DefaultImpls, the Java route to Kotlin
     * interface default bodies, and return its Observable to the caller.
     */
    @Override public Observable<Response<Msg>> starAnchor(String anchorId) {
        return SubscribeAnchorViewModel.DefaultImpls.starAnchor(this, anchorId);
    }

    @Override public Observable<Response<Msg>> unStarAnchor(String anchorId) {
        return SubscribeAnchorViewModel.DefaultImpls.unStarAnchor(this, anchorId);
    }
}
