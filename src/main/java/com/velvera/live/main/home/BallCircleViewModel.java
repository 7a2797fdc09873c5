/*
 * Holds LiveData for the ball-circle list and for one ball-circle item's detail, and fills them
 * through requests made on the shared Model. getBallList and ballNewsDetail subscribe with a
 * RequestListener bound to this view model. They then post either the response data or null into
 * the matching LiveData, so views observe those fields instead of handling callbacks. The like and
 * comment methods instead hand back the model's Observable.
 */
package com.velvera.live.main.home;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.BallCircle;
import com.velvera.live.entity.BallCircleDiscussInfo;
import com.velvera.live.entity.BallCircleInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import rx.Observable;

/**
 * Model层                      网络请求、请求完成后，要转成ui层需要的数据模型
 * ViewModel层                 处理请求、管理状态
 * View层                      更新界面,用户交互,只负责皮囊的UI逻辑，写死和瘦身
 */

public final class BallCircleViewModel extends BaseViewModel<Model> {

    public final MutableLiveData<BallCircleInfo> getBallCircleList() {
        Lazy delegate = ballCircleList$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData)delegate.getValue();
    }
    //获取球圈列表
    public final void getBallList(final int page, final int num) {
        ((Model)this.model).getBallList(page, num, "", "").subscribe(new RequestListener<BallCircleInfo>(this) {
            @Override
            public void onFail(Throwable e) {
                // A failed load sets the list to null, so observers must treat null as a failed
                // load rather than as an empty page.
                BallCircleViewModel.this.getBallCircleList().setValue(null);
            }

            @Override
            public void onSuccess(BallCircleInfo data) {
                BallCircleViewModel.this.getBallCircleList().setValue(data);
            }
        });
    }
    //球圈详情
    public final MutableLiveData<BallCircle> getBallCircleDetail() {

        Lazy delegate = ballCircleDetail$delegate;
        KProperty property = $$delegatedProperties[1];
        return (MutableLiveData)delegate.getValue();
    }

    public final void ballNewsDetail(final int aid) {
        ((Model)this.model).ballNewsDetail(aid).subscribe(new RequestListener<BallCircle>(this) {
            @Override
            public void onFail(Throwable e) {
                // This follows the same null-on-failure rule as the list: a failed detail load
                // replaces any previous detail with null.
                BallCircleViewModel.this.getBallCircleDetail().setValue(null);

            }

            @Override
            public void onSuccess(BallCircle data) {
                BallCircleViewModel.this.getBallCircleDetail().setValue(data);
            }
        });
    }
    //点赞
    public final Observable<Response<Object>> ballNewsZan(int id, int type, int zanType) {
        // Unlike the two load methods, this method and the two comment methods return the model's
        // Observable without subscribing to it. Subscribing and handling the result are left to
        // the caller, and nothing is written into this view model's LiveData.
        Observable<Response<Object>> observable = ((Model)this.model).ballNewsZan(id, type, zanType);
        Intrinsics.checkExpressionValueIsNotNull(observable, "model.ballNewsZan(id, type, zanType)");
        return observable;
    }


    public final Observable<Response<BallCircleDiscussInfo>> ballNewsCommentList( int id, int comment_id,int page,int limit) {
        Observable<Response<BallCircleDiscussInfo>> observable = ((Model)this.model).ballNewsCommentList(id,comment_id,page,limit);
        Intrinsics.checkExpressionValueIsNotNull(observable, "model.ballNewsCommentLis\u2026 comment_id, page, limit)");
        return observable;
    }

    public final Observable<Response<Object>> ballNewsComment( int id, int comment_id,String content) {
        // A null content throws here, before the model is called.
        Intrinsics.checkParameterIsNotNull(content, "content");
        Observable<Response<Object>> observable = ((Model)this.model).ballNewsComment(id,comment_id,content);
        Intrinsics.checkExpressionValueIsNotNull(observable, "model.ballNewsComment(id, comment_id, content)");
        return observable;
    }

    @Override
    public Model createModel() {
        // Every instance of this view model uses the same Model singleton.
        return Model.INSTANCE;
    }


    /**
     * Each of the two LiveData objects is created on first access through its getter.
     * $$delegatedProperties holds the matching property metadata, index 0 for the list and index 1
     * for the detail, and the getters read it at those indices.
     */
    public final Lazy ballCircleList$delegate = LazyKt.lazy(BallCircleViewModel$ballCircleList$2.INSTANCE);
    public final Lazy ballCircleDetail$delegate = LazyKt.lazy(BallCircleViewModel$ballCircleDetail$2.INSTANCE);
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BallCircleViewModel.class), "ballCircleList", "getBallCircleList()Landroidx/lifecycle/MutableLiveData;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BallCircleViewModel.class), "ballCircleDetail", "getBallCircleDetail()Landroidx/lifecycle/MutableLiveData;"))};
}
