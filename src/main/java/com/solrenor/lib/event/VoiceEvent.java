/*
 * Wraps a VoiceCall object for an audio or video call, stored by reference.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.VoiceCall;

/**
 * 音视频通话
 */
public class VoiceEvent {
    public VoiceCall voiceCall;

    public VoiceEvent(VoiceCall voiceCall) {
        this.voiceCall = voiceCall;
    }

    public static VoiceEvent getInstance(VoiceCall voiceCall) {
        return new VoiceEvent(voiceCall);
    }
}
