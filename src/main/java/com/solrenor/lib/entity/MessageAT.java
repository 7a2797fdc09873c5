package com.solrenor.lib.entity;

import java.util.List;

/**
 * Body of an @-mention message (type 16): {"content","atAll","uids"}.
 */
public class MessageAT {
    /**
     * These public fields hold the mention body. Only content has an accessor.
     */
    public String content;
    public int atAll;
    public List<Integer> uids;

    public String getContent() {
        return content;
    }
}
