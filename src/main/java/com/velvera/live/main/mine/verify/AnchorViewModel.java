/*
 * Loads and submits a user's anchor verification through the shared Model. Two lazily built
 * LiveData holders carry the state: anchorVerifyInfo is filled by the no-argument anchorVerify,
 * and success is set by the five-argument anchorVerify. The submit path reads anchorVerifyInfo to
 * choose its toast text. Loading the info before submitting therefore decides which wording the
 * user sees.
 */
package com.velvera.live.main.mine.verify;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;
import com.velvera.live.entity.AnchorVerifyInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class AnchorViewModel extends BaseViewModel<Model> {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnchorViewModel.class), "anchorVerifyInfo", "getAnchorVerifyInfo()Landroidx/lifecycle/MutableLiveData;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AnchorViewModel.class), "success", "getSuccess()Landroidx/lifecycle/MutableLiveData;"))};
    /**
     * Kotlin's lazy builds each holder on first access and then reuses it, so observers and
     * setters share one instance per view model.
     */
    public final Lazy anchorVerifyInfo$delegate = LazyKt.lazy(AnchorViewModel$anchorVerifyInfo$2.INSTANCE);
    public final Lazy success$delegate = LazyKt.lazy(AnchorViewModel$success$2.INSTANCE);

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    public final MutableLiveData<AnchorVerifyInfo> getAnchorVerifyInfo() {
        Lazy lazy = this.anchorVerifyInfo$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MutableLiveData) lazy.getValue();
    }

    public final MutableLiveData<Boolean> getSuccess() {
        Lazy lazy = this.success$delegate;
        KProperty property = $$delegatedProperties[1];
        return (MutableLiveData) lazy.getValue();
    }

    public final void anchorVerify() {
        ((Model) this.model).anchorVerify().subscribe(new RequestListener<AnchorVerifyInfo>(this) {
            @Override
            public void onFail(Throwable e) {
                // Clearing to null on failure makes a later submission report with the
                // first-submission wording.
                AnchorViewModel.this.getAnchorVerifyInfo().setValue(null);
            }

            @Override
            public void onSuccess(AnchorVerifyInfo info) {
                AnchorViewModel.this.getAnchorVerifyInfo().setValue(info);
            }
        });
    }

    /**
     * The five values are passed to the Model unchanged, with no checks here.
     */
    public final void anchorVerify(String name, String idNumber, String nativePlace, String frontUrl, String backUrl) {
        ((Model) this.model).anchorVerify(name, idNumber, nativePlace, frontUrl, backUrl).subscribe(new RequestListener<Boolean>(this) {
            @Override
            public void onFail(Throwable e) {
                // Observers see false both when the request fails and when it returns a result
                // other than true, because onSuccess sends those cases here.
                AnchorViewModel.this.getSuccess().setValue(false);
                // no verify info yet means this was a first submission, otherwise a change
                ToastUtils.showShort(AnchorViewModel.this.getAnchorVerifyInfo().getValue() == null ? R.string.commit_fail
                        : R.string.change_fail);
            }

            @Override
            public void onSuccess(Boolean result) {
                Boolean trueValue = true;
                if (Intrinsics.areEqual(result, trueValue)) {
                    AnchorViewModel.this.getSuccess().setValue(trueValue);
                    ToastUtils.showShort(AnchorViewModel.this.getAnchorVerifyInfo().getValue() == null ? R.string.commit_success
                            : R.string.change_sucess);
                } else {
                    // Any result other than true, including false or null, counts as a failure;
                    // passing null works because onFail never reads its argument.
                    onFail(null);
                }
            }
        });
    }
}
