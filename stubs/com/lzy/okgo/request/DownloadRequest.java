// Stand-in for OkGo (not served by any registry): the name the callers give a GET request used for downloads; start = execute.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;

public class DownloadRequest<T> extends GetRequest<T> {
    public DownloadRequest(String url) {
        super(url);
    }

    public void start(Callback<T> callback) {
        execute(callback);
    }
}
