/*
 * Runs a dedicated thread that polls CodecEncoder synchronously for encoded output and forwards
 * frames to the capture listener. encodeLoop spins while running: a format change sends a config
 * buffer, a buffer-set change refreshes the encoder's buffers, and a real buffer is classified,
 * counted for a frame-rate log, delivered unless paused and released. release clears running,
 * resets the encoder, interrupts the thread and notifies its caller right away. When the loop ends
 * or throws, notifyStopped posts message 100 to the stop handler unless markStopped was set.
 */
package com.hpplay.component.screencapture.encode;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;

/**
 * 启动一个线程，线程中编码
 */
@TargetApi(21)
public class ThreadVideoEncoder extends Thread implements VideoEncoder {
    public static final String TAG = "VideoEncoder";
    public boolean paused;
    public boolean stopped;
    public boolean running = true;//是否正在运行录屏
    public CodecEncoder encoder;
    public IScreenCaptureCallbackListener callback;
    public Handler handler;

    public ThreadVideoEncoder(IScreenCaptureCallbackListener listener, CodecEncoder codecEncoder, Handler stopHandler) {
        // Names the encoder thread after TAG.
        setName(TAG);
        this.handler = stopHandler;
        CLog.i(TAG, "+++++++++++VideoEncoder++++++++++++++");
        encoder = codecEncoder;
        callback = listener;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void release(EncoderCallback callback) {
        running = false;
        if (encoder != null) {
            encoder.reset();
        }
        try {
            interrupt();
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        if (callback != null) {
            callback.onReleased();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void markStopped() {
        stopped = true;
    }

    public void encodeLoop() {
        int def_output_index = -1;//编码输出缓冲区下标
        int frameCount = 0;
        long lastFpsTime = System.currentTimeMillis();
        MediaFormat newFormat;
        while (running) {
            // Returns a buffer index or a MediaCodec INFO_ constant; any other negative value
            // matches no branch and the loop polls again.
            def_output_index = encoder.dequeueOutputBuffer();
            if (def_output_index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                CLog.i(TAG, "------------> INFO_OUTPUT_FORMAT_CHANGED");
                newFormat = encoder.codec.getOutputFormat();
                if (callback != null) {
                    callback.onVideoDataCallback(encoder.buildConfigBuffer(newFormat), encoder.width, encoder.height, encoder.getNalType(), 0);
                }
            } else if (def_output_index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                encoder.refreshOutputBuffers();
            } else if (def_output_index >= 0) {
                ByteBuffer outputBuffer = encoder.getOutputBuffer(def_output_index);
                int type = encoder.handleOutputBuffer(outputBuffer, def_output_index, encoder.bufferInfo);
                // -10001 and -10000 go straight to the next poll without counting or delivering;
                // 10000 swaps in the encoder's config buffer.
                if (type == -10001) {
                    // 跳过本次输出
                    continue;
                } else if (type == -10000) {
                    // 跳过本次输出
                    continue;
                } else if (type == 10000) {
                    outputBuffer = encoder.getConfigBuffer();
                }
                frameCount++;
                // Frame rate is averaged over 3 s windows with integer division, e.g. 95 frames in
                // 3.1 s logs 31.
                if (System.currentTimeMillis() - lastFpsTime > 3000) {//3s
                    CLog.i(TAG, "fps ======> " + frameCount / 3);
                    lastFpsTime = System.currentTimeMillis();
                    if (paused) {
                        CLog.d(TAG, "... mirror pause ...");
                    }
                    frameCount = 0;
                }
                // Paused frames are still counted and released, only not delivered.
                if (!paused && callback != null) {
                    callback.onVideoDataCallback(outputBuffer, encoder.width, encoder.height, encoder.getNalType(), encoder.bufferInfo.presentationTimeUs);
                }
                encoder.releaseOutputBuffer(outputBuffer, def_output_index);
            }
        }
        // A normal exit reports the stop and drops the encoder and listener references.
        notifyStopped();
        encoder = null;
        callback = null;
        CLog.d(TAG, " record over ---> ");
    }

    @Override
    public void run() {
        try {
            CLog.i(TAG, "start  run");
            encodeLoop();
        } catch (Exception e) {
            // An exception thrown by the loop is reported the same way as a normal stop.
            notifyStopped();
            CLog.w(TAG, e);
        }
    }

    private void notifyStopped() {
        // Sends the stop message and resets the encoder only when a handler exists and markStopped
        // was not called; failures are only logged.
        try {
            if (handler != null && !stopped) {
                CLog.i(TAG, "  ++++++++++--->stopCallback ");
                handler.sendEmptyMessage(100);
                if (encoder != null) {
                    encoder.reset();
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }
}
