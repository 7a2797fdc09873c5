package com.hpplay.component.screencapture.encode;

/**
 * Drains a CodecEncoder and hands its output to the capture callback.
 */
public interface VideoEncoder {
    void start();

    void pause();

    /**
     * Stops delivery and frees the codec; callback.onReleased follows.
     */
    void release(EncoderCallback callback);

    boolean isPaused();

    boolean isRunning();

    /**
     * Marks a stop that the owner asked for, so the encoder does not report it as an error.
     */
    void markStopped();
}
