// Stand-in for OkGo (not served by any registry): base request; runs the call on OkHttp and hands results to the callback on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.getDelivery().post(() -> {
            callback.onStart(this);
            final okhttp3.Request request;
            try {
                request = generateRequest();
            } catch (Throwable e) {
                finish(callback, Response.<T>error(null, null, e));
                return;
            }
            okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finish(callback, Response.<T>error(call, null, e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    try {
                        // Every non-2xx response becomes an error in this stub, while OkGo fails
                        // only on 404 and 5xx and hands other codes to convertResponse.
                        if (!raw.isSuccessful()) {
                            finish(callback, Response.<T>error(call, raw,
                                    new IOException("HTTP " + raw.code() + " " + raw.message())));
                            return;
                        }
                        T body = callback.convertResponse(raw);
                        finish(callback, Response.success(body, call, raw));
                    } catch (Throwable e) {
                        finish(callback, Response.<T>error(call, raw, e));
                    } finally {
                        raw.close();
                    }
                }
            });
        });
    }

    private void finish(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
