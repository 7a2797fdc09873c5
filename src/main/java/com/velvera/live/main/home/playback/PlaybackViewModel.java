/*
 * Fetches the list of recorded lives from the shared Model and publishes it to a lazily created
 * LiveData that PlaybackFragment observes.
 */
package com.velvera.live.main.home.playback;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Live;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class PlaybackViewModel extends BaseViewModel<Model> {
    public final Lazy dataLazy = LazyKt.lazy(DataInitializer.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Live>> getData() {
        Lazy lazy = this.dataLazy;
        return (MutableLiveData) lazy.getValue();
    }

    public final void getLiveRecordList() {
        ((Model) this.model).getLiveRecordList(0).subscribe(new RequestListener<List<Live>>() {
            @Override
            public void onFail(Throwable t) {
                // Failure is signalled by posting null rather than leaving the value alone, so the
                // observer still stops refreshing and can show an error tip.
                PlaybackViewModel.this.getData().setValue(null);
            }

            @Override
            public void onSuccess(List<Live> result) {
                PlaybackViewModel.this.getData().setValue(result);
            }
        });
    }
}
