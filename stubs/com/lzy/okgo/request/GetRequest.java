// Stand-in for OkGo (not served by any registry): GET request.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).headers(headers.build()).tag(tag).get().build();
    }
}
