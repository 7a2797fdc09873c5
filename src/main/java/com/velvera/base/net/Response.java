package com.velvera.base.net;

import androidx.annotation.Keep;

/**
 * The sports API's reply envelope: code 200 means success, msg explains a failure, data is the
 * payload.
 */
@Keep
public class Response<T> {
    public int code;
    public String msg;
    public T data;

    /**
     * A reply with the same code and msg and no data, for mapping data to another type.
     */
    public <R> Response<R> copy() {
        // data stays null until the caller sets it.
        Response<R> response = new Response<>();
        response.code = code;
        response.msg = msg;
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isOk() {
        // Only 200 counts as success; other 2xx codes fail.
        return code == 200;
    }
}
