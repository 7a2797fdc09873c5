/*
 * Describes one conversation: its long id, its name, flags for group and chat room, and an int
 * type.
 */
package com.solrenor.lib.data;

public class ChatInfo {
    public long chatId;
    public boolean isGroup;
    public String chatName;
    public boolean isChatRoom;
    public int type;

    public ChatInfo() {
    }

    /**
     * Routes every argument through its setter, so any logic later added to a setter also runs
     * here. type is not set by this constructor and keeps its default of 0.
     */
    public ChatInfo(long chatId, boolean isGroup, String chatName, boolean isChatRoom) {
        setChatId(chatId);
        setGroup(isGroup);
        setChatName(chatName);
        setChatRoom(isChatRoom);
    }

    public long getChatId() {
        return chatId;
    }

    public String getChatName() {
        return chatName;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads the isChatRoom field; the matching setter is setChatRoom.
     */
    public boolean isChatRoom() {
        return isChatRoom;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setChatRoom(boolean chatRoom) {
        isChatRoom = chatRoom;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setType(int type) {
        this.type = type;
    }
}
