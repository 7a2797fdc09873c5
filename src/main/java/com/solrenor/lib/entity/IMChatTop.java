package com.solrenor.lib.entity;

/**
 * A per-chat flag (pinned, muted, screenshot notice or snapchat) with the time it was set; kept in
 * memory by ConversationManager.
 */
public class IMChatTop {
    /**
     * This class has no DAO or table in this package. Its values live only as long as the object
     * does.
     */
    public long chatKey;
    public int operTime;

    public IMChatTop() {
    }

    public IMChatTop(long chatKey, int operTime) {
        this.chatKey = chatKey;
        this.operTime = operTime;
    }

    public long getChatKey() {
        return chatKey;
    }

    public void setChatKey(long chatKey) {
        this.chatKey = chatKey;
    }

    public int getOperTime() {
        return operTime;
    }

    public void setOperTime(int operTime) {
        this.operTime = operTime;
    }
}
