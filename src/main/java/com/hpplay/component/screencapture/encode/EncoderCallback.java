package com.hpplay.component.screencapture.encode;

/**
 * Told when a video encoder has released its codec, and when the render thread feeding it has
 * ended.
 */
public interface EncoderCallback {
    void onReleased();

    void onRenderThreadFinished();
}
