/*
 * Holds the profile screen's two remote actions, renaming the user and uploading a new portrait,
 * and exposes each result as a Boolean LiveData. Each call subscribes to the shared Model's
 * request and writes false on failure, or the Boolean returned on success. An observer therefore
 * sees one value for each finished request, whatever the outcome.
 */
package com.velvera.live.main.mine.profile;

import androidx.lifecycle.MutableLiveData;

import com.velvera.base.net.RequestListener;
import com.velvera.base.net.Response;
import com.velvera.base.vm.BaseViewModel;
import com.velvera.live.api.Model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.io.File;

import rx.Observable;

public final class ProfileViewModel extends BaseViewModel<Model> {
    /**
     * Created on first access through getEditNicknameSuccess, so the code that observes it and the
     * code that posts to it use the same instance.
     */
    public final Lazy<MutableLiveData<Boolean>> editNicknameSuccess$delegate = LazyKt.lazy(new Function0<MutableLiveData<Boolean>>() {
        @Override
        public final MutableLiveData<Boolean> invoke() {
            return new MutableLiveData<>();
        }
    });
    public final Lazy<MutableLiveData<Boolean>> uploadPortraitSuccess$delegate = LazyKt.lazy(new Function0<MutableLiveData<Boolean>>() {
        @Override
        public final MutableLiveData<Boolean> invoke() {
            return new MutableLiveData<>();
        }
    });

    @Override
    public Model createModel() {
        // Every instance of this view model works through the one Model.INSTANCE object.
        return Model.INSTANCE;
    }

    public final void editNickName(String str) {
        ((Model) model).editNickname(str).subscribe(new RequestListener<Boolean>(this) {
            @Override
            public void onFail(Throwable e) {
                ProfileViewModel.this.getEditNicknameSuccess().setValue(false);
            }

            @Override
            public void onSuccess(Boolean success) {
                // success is whatever Boolean the server returned, so it may itself be false, and
                // observers must check the value rather than just its arrival.
                ProfileViewModel.this.getEditNicknameSuccess().setValue(success);
            }
        });
    }

    public final MutableLiveData<Boolean> getEditNicknameSuccess() {
        Lazy<MutableLiveData<Boolean>> lazy = this.editNicknameSuccess$delegate;
        return lazy.getValue();
    }

    public final MutableLiveData<Boolean> getUploadPortraitSuccess() {
        Lazy<MutableLiveData<Boolean>> lazy = this.uploadPortraitSuccess$delegate;
        return lazy.getValue();
    }

    public final void uploadPortrait(File file) {
        Observable<Response<Boolean>> uploadPortrait = ((Model) model).uploadPortrait(file);
        // When the model returns no request, nothing is subscribed and uploadPortraitSuccess
        // receives no value at all, so observers get no result for that attempt.
        if (uploadPortrait != null) {
            uploadPortrait.subscribe(new RequestListener<Boolean>(this) {
                @Override
                public void onFail(Throwable e) {
                    ProfileViewModel.this.getUploadPortraitSuccess().setValue(false);
                }

                @Override
                public void onSuccess(Boolean success) {
                    ProfileViewModel.this.getUploadPortraitSuccess().setValue(success);
                }
            });
        }
    }
}
