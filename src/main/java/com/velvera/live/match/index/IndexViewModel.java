/*
 * Holds the LiveData behind a match's index screens and fills it from Model requests. Each of the
 * three fetch methods subscribes to a Model observable with a RequestListener and posts the
 * result, or null on failure, to its matching LiveData, so observers must treat null as a failed
 * load. getIndex also folds the per-company rows into one Index per company before publishing. The
 * two detail methods do not subscribe; they hand the Model observable back to the caller.
 */
package com.velvera.live.match.index;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.AnalysisData;
import com.velvera.live.entity.Index;
import com.velvera.live.entity.IndexData;
import com.velvera.live.entity.IndexDetail;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public final class IndexViewModel extends BaseViewModel<Model> {
    /**
     * Each LiveData is created on the first call to its getter and the same instance is returned
     * afterwards, so observers and the setValue calls below share one holder.
     */
    public final Lazy<MutableLiveData<List<Index>>> dataDelegate = LazyKt.lazy(new Function0<MutableLiveData<List<Index>>>() {
        public final MutableLiveData<List<Index>> invoke() {
            return new MutableLiveData<>();
        }
    });
    public final Lazy<MutableLiveData<IndexData>> indexDataDelegate = LazyKt.lazy(new Function0<MutableLiveData<IndexData>>() {
        public final MutableLiveData<IndexData> invoke() {
            return new MutableLiveData<>();
        }
    });
    public final Lazy<MutableLiveData<AnalysisData>> analysisDataDelegate = LazyKt.lazy(new Function0<MutableLiveData<AnalysisData>>() {
        public final MutableLiveData<AnalysisData> invoke() {
            return new MutableLiveData<>();
        }
    });

    /**
     * Overloaded with getAnalysisData(Integer, String): this one only returns the holder, while
     * the other starts the request that fills it.
     */
    public final MutableLiveData<AnalysisData> getAnalysisData() {
        return this.analysisDataDelegate.getValue();
    }

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Index>> getData() {
        return this.dataDelegate.getValue();
    }

    public final MutableLiveData<IndexData> getIndexData() {
        return this.indexDataDelegate.getValue();
    }

    /**
     * Passes a fixed 1 as the third Model argument; a failure overwrites the holder with null
     * instead of keeping the previous result.
     */
    public final void getAnalysisData(Integer matchId, String actionType) {
        ((Model) this.model).getAnalysisData(matchId, actionType, 1).subscribe(new RequestListener<AnalysisData>(this) {
            @Override
            public void onFail(Throwable e) {
                IndexViewModel.this.getAnalysisData().setValue(null);
            }

            @Override
            public void onSuccess(AnalysisData analysisData) {
                IndexViewModel.this.getAnalysisData().setValue(analysisData);
            }
        });
    }

    public final void getIndex(Integer matchId, String actionType) {
        ((Model) this.model).getIndex(matchId, actionType).subscribe(new RequestListener<List<? extends Index>>(this) {
            @Override
            public void onFail(Throwable e) {
                IndexViewModel.this.getData().setValue(null);
            }

            @Override
            public void onSuccess(List<? extends Index> list) {
                // Merge entries per company: the first entry is kept, initial odds go to init, the rest to real-time
                HashMap<Integer, Index> map = new HashMap<>();
                if (list != null) {
                    for (Index index : list) {
                        // A null element gives a null key, which HashMap accepts, so null is
                        // stored under it and nothing else is done; that null value still ends up
                        // in the published list.
                        Integer companyId = index != null ? index.getCompanyId() : null;
                        Index first = map.get(companyId);
                        // Rows A(company 7, initial 1), B(7, initial 0) and C(7, initial 0) give
                        // the map {7: A}; A's init is A itself, and its real-time entry is B, then
                        // C, so the last non-initial row wins.
                        if (first == null) {
                            map.put(companyId, index);
                            first = index;
                        }
                        if (first != null) {
                            if (index != null && index.isInitial() == 1) {
                                first.setInit(index);
                                continue;
                            }
                            first.setRealTime(index);
                        }
                    }
                }
                // The order follows HashMap iteration, not server order; a null or empty response
                // publishes an empty list rather than null.
                IndexViewModel.this.getData().setValue(CollectionsKt.toList(map.values()));
            }
        });
    }

    public final void getIndexData(Integer matchId, String actionType) {
        ((Model) this.model).getIndexData(matchId, actionType, 2).subscribe(new RequestListener<IndexData>(this) {
            @Override
            public void onFail(Throwable e) {
                IndexViewModel.this.getIndexData().setValue(null);
            }

            @Override
            public void onSuccess(IndexData indexData) {
                IndexViewModel.this.getIndexData().setValue(indexData);
            }
        });
    }

    public final Observable<Response<IndexDetail>> getIndexHistoryList(Integer matchId, String actionType, Integer companyId, Integer exchangeType) {
        // Nothing is requested until the caller subscribes to the returned observable.
        Observable<Response<IndexDetail>> indexDataDetail = ((Model) this.model).getIndexDataDetail(matchId, actionType, companyId, exchangeType);
        return indexDataDetail;
    }

    public final Observable<Response<IndexDetail>> getIndexCompany(Integer matchId, String actionType, Integer companyId, Integer exchangeType) {
        Observable<Response<IndexDetail>> indexDataDetail = ((Model) this.model).getIndexDataDetail(matchId, actionType, companyId, exchangeType);
        return indexDataDetail;
    }
}
