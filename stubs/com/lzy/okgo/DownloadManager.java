// Stand-in for OkGo (not served by any registry): the name the callers give OkGo.get for downloads.
package com.lzy.okgo;

import com.lzy.okgo.request.DownloadRequest;

public final class DownloadManager {
    private DownloadManager() {
    }

    public static <T> DownloadRequest<T> get(String url) {
        return new DownloadRequest<>(url);
    }
}
