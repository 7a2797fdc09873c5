/*
 * Sends feedback through the shared Model and reports the result through commitSuccess. Success
 * posts the server's Boolean and shows a toast, and failure posts false.
 */
package com.velvera.live.main.mine.feedback;

import androidx.lifecycle.MutableLiveData;

import app.media.ToastUtil;

import com.velvera.base.net.RequestListener;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.R;
import com.velvera.live.api.Model;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class FeedbackViewModel extends BaseViewModel<Model> {

    @Override
    public Model createModel() {
        return Model.INSTANCE;
    }

    /**
     * The LiveData is created on the first getCommitSuccess call, and every later call returns
     * that same instance.
     */
    public final Lazy<MutableLiveData<Boolean>> commitSuccess = LazyKt.lazy(CommitSuccessFactory.INSTANCE);

    public final void feedback(String content, String phone, String feedTitle, List<String> mutableListOf) {
        ((Model) model).feedback(content, phone, feedTitle, mutableListOf)
            .subscribe(new RequestListener<Boolean>(this) {
                @Override
                public void onSuccess(Boolean t) {
                    // This posts the server's value as is, so a false response still shows the
                    // success toast.
                    getCommitSuccess().setValue(t);
                    ToastUtil.show(R.string.submitSuccess);
                }

                @Override
                public void onFail(Throwable e) {
                    getCommitSuccess().setValue(false);
                }
            });
    }

    public final MutableLiveData<Boolean> getCommitSuccess() {
        return commitSuccess.getValue();
    }

}
