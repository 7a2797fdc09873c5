/*
 * Contract for an audio encoder that takes PCM frames through enqueue, can be paused, resumed and
 * stopped, and reports output through a screen-capture callback. AudioPcmEncoder implements it on
 * its own thread.
 */
package com.hpplay.component.screencapture.encode;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;

public interface MediaEncoder {

    void setSampleRate(int sampleRate);

    void setChannelMask(int channelMask);

    void setEncoding(int encoding);

    void setBitrate(int bitrate);

    void enqueue(int sampleRate, int channelMask, int encoding, byte[] data, int offset, int length);

    void setCallback(IScreenCaptureCallbackListener callback);

    void start();

    void pause();

    void resumeEncode();

    void stopEncode();

    void release();

    int getBufferedCount();
}
