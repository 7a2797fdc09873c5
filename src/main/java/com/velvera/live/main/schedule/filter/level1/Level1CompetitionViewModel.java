/*
 * Loads the competition list for the first-level filter from the shared Model and publishes it
 * through one LiveData. getCompetition1 subscribes to the model's request: success publishes the
 * received list, and failure publishes null, replacing any earlier list. The LiveData is created
 * lazily on the first getCompetitions call and starts with no value, so observers receive nothing
 * until a load finishes. Observers therefore have to accept null.
 */
package com.velvera.live.main.schedule.filter.level1;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Competition;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class Level1CompetitionViewModel extends BaseViewModel<Model> {
    public final Lazy competitionsDelegate;
    public static final KProperty[] delegatedProperties;

    @NotNull
    @Override
    public Model createModel() {
        // Every instance uses the same Model.INSTANCE singleton.
        return Model.INSTANCE;
    }

    @NotNull
    public final MutableLiveData<List<Competition>> getCompetitions() {
        Lazy delegate = this.competitionsDelegate;
        KProperty property = delegatedProperties[0];
        return (MutableLiveData<List<Competition>>) delegate.getValue();
    }

    /**
     * Each call starts a new request, so overlapping calls publish in the order their replies
     * arrive.
     */
    public final void getCompetition1(@Nullable Integer matchType) {
        ((Model) this.model).getCompetition1(matchType).subscribe(new RequestListener<List<Competition>>((BaseViewModel) this) {
            @Override
            public void onFail(Throwable e) {
                // Clearing to null on failure tells observers the load failed; it does not keep
                // the previous list.
                Level1CompetitionViewModel.this.getCompetitions().setValue(null);
            }

            @Override
            public void onSuccess(List<Competition> t) {
                // LiveData.setValue must run on the main thread and throws otherwise.
                Level1CompetitionViewModel.this.getCompetitions().setValue(t);
            }
        });
    }

    static {
        delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Level1CompetitionViewModel.class), "competitions", "getCompetitions()Landroidx/lifecycle/MutableLiveData;"))};
    }

    public Level1CompetitionViewModel() {
        this.competitionsDelegate = LazyKt.lazy(new Function0<MutableLiveData<List<Competition>>>() {
            @NotNull
            @Override
            public final MutableLiveData<List<Competition>> invoke() {
                // No initial value is set, so getValue() returns null before the first load
                // completes.
                return new MutableLiveData<>();
            }
        });
    }
}
