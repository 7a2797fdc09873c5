/*
 * Carries one friend-apply record: the applicant's uid, head URL and nickname, the message left
 * with the request, an int apply state and a long apply time. Fields are public and each has a
 * plain getter and setter, so nothing is validated or converted on the way in.
 */
package com.solrenor.lib.entity;

public class FriendApply {
    public long uid; //uid
    public String headUrl; //头像链接
    public String nickName; //昵称
    public String hellMsg; //好友留言
    public int applyState; //好友状态
    public long applyTime;


    public int getApplyState() {
        return applyState;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHellMsg() {
        return hellMsg;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUid() {
        return uid;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHellMsg(String hellMsg) {
        this.hellMsg = hellMsg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
