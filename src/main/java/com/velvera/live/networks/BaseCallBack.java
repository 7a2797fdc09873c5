package com.velvera.live.networks;

/**
 * The result of a plain (unencrypted) request: the data text, or the message of a failure.
 */
public interface BaseCallBack {
    /**
     * Receives the data text of a successful request.
     */
    void success(String data);

    /**
     * Called instead of success, with the failure message.
     */
    void failed(String msg);
}
