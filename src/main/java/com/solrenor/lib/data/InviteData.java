/*
 * Invite payload carried in HttpData's invitedata slot: an invite QR code URL, a long invite
 * count, the invite code and the QR content. Nothing here checks the values, and getInvitenum
 * returns 0 until a count is set.
 */
package com.solrenor.lib.data;

public class InviteData {
    public String inviteqrcodeurl;
    public long invitenum;
    public String invitecode;
    public String qrcodecontent;

    public String getInvitecode() {
        return invitecode;
    }

    public long getInvitenum() {
        return invitenum;
    }

    public String getInviteqrcodeurl() {
        return inviteqrcodeurl;
    }

    public String getQrcodecontent() {
        return qrcodecontent;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setInvitenum(long invitenum) {
        this.invitenum = invitenum;
    }

    public void setInviteqrcodeurl(String inviteqrcodeurl) {
        this.inviteqrcodeurl = inviteqrcodeurl;
    }

    public void setQrcodecontent(String qrcodecontent) {
        this.qrcodecontent = qrcodecontent;
    }
}
