/*
 * Loads a match's details and publishes them to observers through one lazily created LiveData.
 * getMatchDetail(type, id) fetches once from the model, and delay runs a ten-second wait through
 * FunctionKt.rx and then does the same fetch. Both share the single subscription field and
 * unsubscribe the previous one first, so starting either cancels any earlier fetch or pending
 * wait. A failed fetch publishes null, so observers must handle a missing detail.
 */
package com.velvera.live.match.realtime.football;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.MatchDetail;

import kotlin.Lazy;
import kotlin.LazyKt;

import rx.Observer;
import rx.Subscription;

public final class RealtimeViewModel extends BaseViewModel<Model> {

    public final Lazy matchDetail$delegate = LazyKt.lazy(RealtimeViewModel$matchDetail$2.INSTANCE);

    public final MutableLiveData<MatchDetail> getMatchDetail() {
        Lazy lazy = this.matchDetail$delegate;
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * Holds the current fetch or pending wait so the next call can cancel it before starting.
     */
    public Subscription subscription;

    public final void getMatchDetail(Integer type, String id) {
        Subscription subscription = this.subscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }

        this.subscription = ((Model) this.model).getMatchDetail(type, id)
                .subscribe(new RequestListener<MatchDetail>(this) {

                    @Override
                    public void onFail(Throwable e) {
                        // Publishing null replaces any earlier detail, so observers see the
                        // failure rather than stale data.
                        RealtimeViewModel.this.getMatchDetail().setValue(null);
                    }

                    @Override
                    public void onSuccess(MatchDetail detail) {
                        RealtimeViewModel.this.getMatchDetail().setValue(detail);
                    }
                });
    }

    public final void delay(Integer type, String id) {
        Subscription subscription = this.subscription;
        if (subscription != null) {
            subscription.unsubscribe();
        }

        // reload the match detail once the delay task has finished
        this.subscription =
                FunctionKt.rx("", RealtimeViewModel$delay$1.INSTANCE, new Observer() {
                    public void onCompleted() {
                    }

                    // Errors and completion are ignored, so an interrupted wait triggers no
                    // reload.
                    public void onError(Throwable e) {
                    }

                    // Runs once after the sleep finishes. The fetch it starts replaces
                    // this.subscription.
                    public void onNext(Object obj) {
                        RealtimeViewModel.this.getMatchDetail(type, id);
                    }
                });
    }

    /**
     * Supplies the shared Model singleton that the fetch calls go through.
     */
    public Model createModel() {
        return Model.INSTANCE;
    }
}
