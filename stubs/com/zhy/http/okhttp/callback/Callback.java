// Stand-in for okhttputils (not served by any registry): callback in the library's 2-arg onError / 1-arg onResponse form.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Main thread, before the request is sent. */
    public void onBefore(Request request) {
    }

    /** Main thread, after onResponse or onError. */
    public void onAfter() {
    }

    /** Network thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);
}
