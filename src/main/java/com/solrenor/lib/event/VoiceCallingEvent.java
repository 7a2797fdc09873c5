/*
 * An empty marker event for going back to the screen of a call in progress.
 */
package com.solrenor.lib.event;

/**
 * 通话中,重新回到通话页面
 */
public class VoiceCallingEvent {

    public static VoiceCallingEvent getInstance() {
        return new VoiceCallingEvent();
    }
}
