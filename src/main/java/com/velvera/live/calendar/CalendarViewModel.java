/*
 * Holds the calendar screen's two LiveData results and issues the requests that fill them through
 * the shared Model. getMountMatchCount loads per-day counts for one month under a loading
 * indicator, and getSchedule(Integer, Long) loads one day's matches. Each kind keeps its own
 * Subscription and cancels the previous one before starting, so only the latest request of that
 * kind can post a result. A failed request posts null instead of keeping the old value.
 */
package com.velvera.live.calendar;

import android.util.SparseIntArray;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;
import com.velvera.live.entity.Match;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public final class CalendarViewModel extends BaseViewModel<Model> {

    public static final KProperty[] $$delegatedProperties;

    /**
     * Created lazily and kept for the view model's lifetime, so observers registered before any
     * request receive the values that later requests post.
     */
    public final Lazy schedule$delegate = LazyKt.lazy(CalendarViewModel$schedule$2.INSTANCE);

    public final Lazy dayMatchCount$delegate = LazyKt.lazy(CalendarViewModel$dayMatchCount$2.INSTANCE);

    /**
     * The most recent schedule request. It is unsubscribed before each new one, so a slow response
     * for an earlier day cannot overwrite a newer one.
     */
    public Subscription listSubscription;

    /**
     * Plays the same role for month count requests, so switching months quickly only keeps the
     * last month's counts.
     */
    public Subscription countSubscription;

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<List<Match>> getSchedule() {
        Lazy lazy = this.schedule$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public final MutableLiveData<SparseIntArray> getDayMatchCount() {
        Lazy lazy = this.dayMatchCount$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    /**
     * date is in epoch seconds, as computed in CalendarActivity.onDayChanged from midnight of the
     * chosen day.
     */
    public final void getSchedule(Integer categoryId, Long date) {
        if (this.listSubscription != null) {
            Subscription subscription = this.listSubscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        // RequestListener is given this view model; the result arrives as an Object and is cast to
        // the match list.
        this.listSubscription = ((Model)model).getSchedule(categoryId, date).subscribe(new RequestListener(this) {
            @Override
            public void onFail(Throwable e) {
                // Posting null gives the observer a null list, replacing the previous day's
                // matches.
                getSchedule().setValue(null);
            }

            @Override
            public void onSuccess(Object o) {
                getSchedule().setValue((List<Match>) o);
            }
        });
    }

    public final void getMountMatchCount(Integer categoryId, int year, int month, String direction) {
        if (this.countSubscription != null) {
            Subscription subscription = this.countSubscription;
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
        // The loading indicator is shown for each month request and hidden in onNext or onError.
        showLoading();
        this.countSubscription = ((Model)model).getMountMatchCount(categoryId, year, month, direction).subscribe(new Observer<SparseIntArray>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // Null replaces the previous month's counts in the LiveData rather than leaving
                // them in place.
                getDayMatchCount().setValue(null);
            }

            @Override
            public void onNext(SparseIntArray o) {
                hideLoading();
                getDayMatchCount().setValue(o);
            }
        });
    }

    static {
        // The order must match the indexes used by getSchedule() (0) and getDayMatchCount() (1).
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl schedule = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarViewModel.class), "schedule", "getSchedule()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(schedule);
        properties[0] = schedule;
        PropertyReference1Impl dayMatchCount = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CalendarViewModel.class), "dayMatchCount", "getDayMatchCount()Landroidx/lifecycle/MutableLiveData;");
        Reflection.property1(dayMatchCount);
        properties[1] = dayMatchCount;
        $$delegatedProperties = properties;
    }
}
