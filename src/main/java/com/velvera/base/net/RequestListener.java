package com.velvera.base.net;

import com.velvera.base.vm.BaseViewModel;

import rx.Subscriber;

/**
 * Subscriber of an API call: a reply that isOk goes to onSuccess with its data, any other reply or
 * error to onFail, then onFinish runs. With a view model, its loading state is on for the call.
 * It takes a reply of any subtype of T (a Kotlin RequestListener<Msg?> takes Response<Msg>).
 */
public abstract class RequestListener<T> extends Subscriber<Response<? extends T>> {
    private final BaseViewModel<?> viewModel;

    public RequestListener() {
        this(null);
    }

    public RequestListener(BaseViewModel<?> viewModel) {
        this.viewModel = viewModel;
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(Throwable e);

    public void onFinish() {
        if (viewModel != null) viewModel.hideLoading();
    }

    @Override
    public void onStart() {
        if (viewModel != null) viewModel.showLoading();
    }

    @Override
    public void onNext(Response<? extends T> response) {
        // A null reply fails the same way a refused one does.
        if (response == null) {
            onFail(new IllegalStateException("Empty response"));
        } else if (response.isOk()) {
            onSuccess(response.data);
        } else {
            // A null msg gives an exception with a null message.
            onFail(new Exception(response.msg));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Rx never calls onCompleted after onError, so onFinish runs here. Either way it runs once
        // per call.
        onFail(e);
        onFinish();
    }

    @Override
    public void onCompleted() {
        // Also reached after onNext reported a failure, because a refused reply is not an Rx
        // error.
        onFinish();
    }
}
