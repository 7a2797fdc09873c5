package com.solrenor.lib.ui.video;

/** Result of an asynchronous chat-kit call. */
public interface IUIKitCallBack {
    /**
     * data is typed as Object; callers cast it to what the call delivers.
     */
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
