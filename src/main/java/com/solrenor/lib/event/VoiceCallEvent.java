/*
 * Common reply for audio and video call requests, carrying an int operation type and a long chat
 * key.
 */
package com.solrenor.lib.event;

/**
 * 音视频请求统一返回
 */
public class VoiceCallEvent {

    public int operationType;
    public long chatKey;

    public VoiceCallEvent(int operationType, long chatKey) {
        this.operationType = operationType;
        this.chatKey = chatKey;
    }

    public static VoiceCallEvent getInstance(int operationType, long chatKey) {

        return new VoiceCallEvent(operationType, chatKey);
    }
}
