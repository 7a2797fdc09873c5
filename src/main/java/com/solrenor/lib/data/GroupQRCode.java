/*
 * Response object for a group QR code: the code string, an int expiry value, the content and a ret
 * status code. HttpEntity.getGroupQRCode returns it directly, not inside HttpData.
 */
package com.solrenor.lib.data;

public class GroupQRCode {
    public String groupqrcode;
    public int expiretm;
    public String content;
    public int ret;

    public String getContent() {
        return content;
    }

    public int getExpiretm() {
        return expiretm;
    }

    public String getGroupqrcode() {
        return groupqrcode;
    }

    public int getRet() {
        return ret;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpiretm(int expiretm) {
        this.expiretm = expiretm;
    }

    public void setGroupqrcode(String groupqrcode) {
        this.groupqrcode = groupqrcode;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }
}
