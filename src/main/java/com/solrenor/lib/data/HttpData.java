/*
 * Generic response envelope: ret and result codes, a msg, a content string and two payload slots
 * of type T. HttpEntity reads ret in complaint, invitedata in getInviteData, and content with
 * result in getQRCodeContent, so different requests fill different fields.
 */
package com.solrenor.lib.data;

public class HttpData<T> {

    public int ret;
    public int result;
    public String msg;
    public String content;
    public T data;
    public int isset;
    /**
     * A second slot of type T, separate from data. Invite responses put their payload here.
     */
    public T invitedata;

    public String getContent() {
        return content;
    }

    public T getData() {
        return data;
    }

    public T getInvitedata() {
        return invitedata;
    }

    public int getIsset() {
        return isset;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public int getRet() {
        return ret;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setInvitedata(T invitedata) {
        this.invitedata = invitedata;
    }

    public void setIsset(int isset) {
        this.isset = isset;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
