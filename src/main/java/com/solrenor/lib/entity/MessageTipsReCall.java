package com.solrenor.lib.entity;

/**
 * Body of a recall tip (type 12): {"isRecallOther","chatmsgno"}; isRecallOther 1 means a message
 * of someone else was cleared.
 */
public class MessageTipsReCall {
    /**
     * Compared against 1; any other value does not mark another member's message.
     */
    public int isRecallOther;
    public int chatmsgno;
}
