package com.solrenor.lib.entity;

/**
 * A user shown with an ad message.
 */
public class AdUser {
    /**
     * uid is a long, as in MessageCard.
     */
    public long uid;
    public String nickname;
    public String headurl;
}
