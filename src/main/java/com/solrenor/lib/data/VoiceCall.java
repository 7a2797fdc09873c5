/*
 * Holds one call's sender and receiver uids, a state code, the chat key and a token, with plain
 * getters and setters and no logic.
 */
package com.solrenor.lib.data;

public class VoiceCall {
    public int srcUid;

    public int destUid;

    public int state;

    /**
     * A long, like MessageRef.chatkey, while the two uids are ints.
     */
    public long chatKey;

    public String token;

    public long getChatKey() {
        return chatKey;
    }

    public int getDestUid() {
        return destUid;
    }

    public int getSrcUid() {
        return srcUid;
    }

    public int getState() {
        return state;
    }

    public String getToken() {
        return token;
    }

    public void setChatKey(long chatKey) {
        this.chatKey = chatKey;
    }

    public void setDestUid(int destUid) {
        this.destUid = destUid;
    }

    public void setSrcUid(int srcUid) {
        this.srcUid = srcUid;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
