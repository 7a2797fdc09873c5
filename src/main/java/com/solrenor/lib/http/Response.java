/*
 * Holds a decoded server reply: a status code ret with its message, a generic payload in data or
 * list, and version-update fields such as url and size; copy re-wraps the metadata for another
 * payload type.
 */
package com.solrenor.lib.http;

import androidx.annotation.Keep;

@Keep
public class Response<T> {
    public int ret;
    public String msg;
    public T data;
    public T list;
    public String id;
    public String version;
    public String versionCode;
    public String versionName;
    public String url;
    public String size;
    public int status;
    public String desc;

    /**
     * Copies every field but data and list, which stay null, so ret 200 and msg carry over onto a
     * Response<R> whose payload the caller then sets.
     */
    public <R> Response<R> copy() {
        Response<R> response = new Response<>();
        response.ret = ret;
        response.msg = msg;
        response.id = id;
        response.version = version;
        response.versionCode = versionCode;
        response.versionName = versionName;
        response.url = url;
        response.size = size;
        response.status = status;
        response.desc = desc;
        return response;
    }

    public int getCode() {
        return ret;
    }

    public T getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public T getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Only ret is tested; status plays no part, so ret 200 counts as ok whatever status holds.
     */
    public boolean isOk() {
        return ret == 200;
    }

    public void setData(T data) {
        this.data = data;
    }
}
