/*
 * Loads the real-time data of a basketball match and publishes it through two LiveData.
 * matchDetail gets the "data" object, or null on any failure, and ranking gets the object rows of
 * its "ranking" array. The request and the wait of delay share one subscription, so starting
 * either one cancels whichever is still pending. When the wait ends, delay hands the reload to
 * getMatchDetail, which unsubscribes the wait before it sends the new request.
 */
package com.velvera.live.match.realtime.basketball;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.util.FunctionKt;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.match.realtime.football.RealtimeViewModel$delay$1;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * Real-time data of a basketball match: the raw "data" object of the realtime response and the
 * team comparison rows of its "ranking" array.
 */
public final class RealtimeViewModel extends BaseViewModel<Model> {
    private final MutableLiveData<JSONObject> matchDetail = new MutableLiveData<>();
    private final MutableLiveData<List<JSONObject>> ranking = new MutableLiveData<>();
    /**
     * Holds the pending request or the pending wait, whichever was started last.
     */
    private Subscription subscription;

    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<JSONObject> getMatchDetail() {
        return matchDetail;
    }

    public final MutableLiveData<List<JSONObject>> getRanking() {
        return ranking;
    }

    /** A newer request replaces a pending one, so an older answer never overwrites a newer one. */
    public final void getMatchDetail(Integer type, String id) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        showLoading();
        subscription = model.getBasketballRealtimeData(type, id).subscribe(new Observer<String>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                hideLoading();
                matchDetail.setValue(null);
            }

            public void onNext(String s) {
                hideLoading();
                JSONObject data;
                try {
                    // Unparsable text and a response without a "data" object both end up as null,
                    // the same value onError publishes.
                    data = new JSONObject(s).optJSONObject("data");
                } catch (Exception e) {
                    data = null;
                }
                matchDetail.setValue(data);
                // ranking is set only when the array exists, so a response without it leaves the
                // previous rows in place. Entries that are not objects are skipped: [{...}, 3,
                // {...}] gives two rows.
                JSONArray rows = data == null ? null : data.optJSONArray("ranking");
                if (rows != null) {
                    List<JSONObject> list = new ArrayList<>();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.optJSONObject(i);
                        if (row != null) list.add(row);
                    }
                    ranking.setValue(list);
                }
            }
        });
    }

    /** Reloads after the same ten-second wait as the football tab. */
    public final void delay(Integer type, String id) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = FunctionKt.rx("", RealtimeViewModel$delay$1.INSTANCE, new Observer<Object>() {
            public void onCompleted() {
            }

            // A failed wait is dropped, so no reload follows it.
            public void onError(Throwable e) {
            }

            public void onNext(Object o) {
                getMatchDetail(type, id);
            }
        });
    }
}
