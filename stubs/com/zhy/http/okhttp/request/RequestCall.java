// Stand-in for okhttputils (not served by any registry): runs a built request and delivers the parsed result on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Callable<Request> factory;
    private Call call;

    public RequestCall(Callable<Request> factory) {
        this.factory = factory;
    }

    public Call getCall() {
        return call;
    }

    public void cancel() {
        if (call != null) call.cancel();
    }

    /**
     * A null callback makes the posted callbacks throw a NullPointerException in this stub, unlike
     * okhttputils, which swaps in a default callback that does nothing.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request;
        try {
            request = factory.call();
        } catch (Exception e) {
            utils.getDelivery().post(() -> {
                callback.onError(null, e);
                callback.onAfter();
            });
            return;
        }
        utils.getDelivery().post(() -> callback.onBefore(request));
        call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        fail(c, new IOException("Canceled!"), callback);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(c, new IOException("request failed , reponse's code is : " + response.code()), callback);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response);
                    utils.getDelivery().post(() -> {
                        callback.onResponse(result);
                        callback.onAfter();
                    });
                } catch (Exception e) {
                    fail(c, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final Call c, final Exception e, final Callback<?> callback) {
        OkHttpUtils.getInstance().getDelivery().post(() -> {
            callback.onError(c, e);
            callback.onAfter();
        });
    }
}
