package com.solrenor.lib.ui;

/** Result of a picker started from the chat panels (the picked Uri on success). */
public interface FUIKitCallBack {
    void onSuccess(Object data);

    /**
     * Called in place of onSuccess when the pick does not succeed.
     */
    void onError(String module, int errCode, String errMsg);
}
