// Stand-in for OkGo (not served by any registry): the name the callers give FileCallback.
package com.lzy.okgo.callback;

public abstract class DownloadCallback extends FileCallback {
    public DownloadCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }
}
