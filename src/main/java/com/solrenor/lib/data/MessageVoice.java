package com.solrenor.lib.data;

/**
 * Record of a voice call: duration 0 means refused or cancelled, 1 busy, otherwise the call length
 * in seconds; operuid is the user who ended it.
 */
public class MessageVoice {
    public int duration;
    public long operuid;

    /**
     * Only operuid has a getter; duration is read through the field.
     */
    public long getOperuid() {
        return operuid;
    }
}
