/*
 * Receives encoded video output asynchronously from MediaCodec's callback interface and forwards
 * each frame to a screen-capture listener. onOutputBufferAvailable hands each buffer to the
 * synchronized processOutput, which asks CodecEncoder to classify it, swaps in the config buffer
 * when told to, logs a frame rate, delivers the frame unless paused, and returns the buffer to the
 * encoder. release clears running and tears down through releaseIfIdle once no buffer is being
 * handled. Codec errors and processing exceptions go through stopWithError, which resets the
 * encoder and posts message 100 to the stop handler unless markStopped was called.
 */
package com.hpplay.component.screencapture.encode;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 通过 MediaCodec 回调获取编码输出
 */
@SuppressLint("NewApi")
public class CallbackVideoEncoder extends MediaCodec.Callback implements VideoEncoder {
    public static final String TAG = "VideoCallbackEncoder";
    public boolean running = true;//是否正在运行录屏
    /**
     * Set by pause; while true, buffers are still drained and released but not passed to the
     * listener.
     */
    public boolean paused;
    /**
     * Set by markStopped; when true, stopWithError skips the reset and the stop message.
     */
    public boolean stopped;
    public CodecEncoder encoder;
    public int frameCount = 0;
    /**
     * Starts at 0, so the first delivered buffer already exceeds the 20 s window, logs fps 1 / 20
     * = 0 and starts a real window.
     */
    public long lastFpsTime;
    public EncoderCallback releaseListener;
    public IScreenCaptureCallbackListener callback;
    public Handler handler;
    /**
     * True only while processOutput is handling a buffer; releaseIfIdle tears down only when it is
     * false.
     */
    public final AtomicBoolean encoding = new AtomicBoolean(false);
    /**
     * Guards the key-frame request in onOutputFormatChanged so it happens at most once.
     */
    public boolean formatApplied;


    public CallbackVideoEncoder(IScreenCaptureCallbackListener listener, CodecEncoder codecEncoder, Handler stopHandler) {
        callback = listener;
        handler = stopHandler;
        encoder = codecEncoder;
    }

    /**
     * Resets the encoder and posts what=100, arg1=code, obj=message only when a handler exists and
     * the encoder was not marked stopped; the listener is dropped in every case, so later frames
     * are not delivered.
     */
    private void stopWithError(int code, String message) {
        CLog.i(TAG, " stopCallback ");
        if (handler != null && !stopped) {
            if (encoder != null) {
                encoder.reset();
                encoder = null;
            }
            handler.sendMessage(Message.obtain(null, 100, code, 0, message));
        }
        callback = null;
    }


    /**
     * Synchronized with releaseIfIdle so teardown cannot reset the encoder in the middle of
     * handling a buffer.
     */
    private synchronized void processOutput(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info) {
        try {
            // Once running is false the method returns at once, which also skips the idle check at
            // the end.
            if (!running) {
                return;
            }
            encoding.set(true);
            ByteBuffer outputBuffer = mediaCodec.getOutputBuffer(index);
            // The returned type decides the path: -10001 and -10000 skip the buffer, 10000
            // replaces it with the encoder's config buffer, anything else is sent as is.
            int type = encoder.handleOutputBuffer(outputBuffer, index, info);
            // -10001 与 -10000 时跳过本次输出
            if (type != -10001 && type != -10000) {
                if (type == 10000) {
                    outputBuffer = encoder.getConfigBuffer();
                }
                frameCount++;
                if (index >= 0) {
                    // Frame rate is averaged over 20 s windows with integer division, e.g. 410
                    // buffers in 20.1 s logs 20.
                    if (System.currentTimeMillis() - lastFpsTime > 20000) {//20s
                        CLog.i(TAG, "fps ==> " + frameCount / 20);
                        lastFpsTime = System.currentTimeMillis();
                        frameCount = 0;
                        if (paused) {
                            CLog.i(TAG, ".... mirror is pause ....");
                        }
                    }
                    // running is checked again because release may run on another thread; paused
                    // frames are counted but not delivered.
                    if (running && !paused && callback != null) {
                        callback.onVideoDataCallback(outputBuffer, encoder.width, encoder.height, encoder.getNalType(), info.presentationTimeUs);
                    }
                    // The buffer goes back to the encoder whether or not it was delivered.
                    encoder.releaseOutputBuffer(outputBuffer, index);
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
            // Any failure while handling a buffer ends the session with code -1.
            stopWithError(-1, CLog.getExceptionStr(e));
        }
        encoding.set(false);
        // If release cleared running while this buffer was being handled, the deferred teardown is
        // completed here.
        if (!running) {
            releaseIfIdle();
        }
    }

    /**
     * Does nothing while a buffer is in flight; otherwise resets the encoder, drops the references
     * and notifies the listener given to release.
     */
    private synchronized void releaseIfIdle() {
        if (!encoding.get()) {
            CLog.i(TAG, " video encoder release ");
            if (encoder != null) {
                encoder.reset();
                encoder = null;
            }
            clearReferences();
            if (releaseListener != null) {
                releaseListener.onReleased();
            }
        }
    }

    private void clearReferences() {
        encoder = null;
        callback = null;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void release(EncoderCallback callback) {
        // The listener is stored before running is cleared so that a teardown finished later by
        // processOutput can still notify it.
        releaseListener = callback;
        running = false;
        releaseIfIdle();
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

    @Override
    public void onInputBufferAvailable(MediaCodec mediaCodec, int i) {

    }

    @Override
    public void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info) {
        processOutput(mediaCodec, index, info);
    }

    @Override
    public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
        stopWithError(-1, CLog.getExceptionStr(e));
    }

    @Override
    public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        try {
            CLog.i(TAG, "---------------  onOutputFormatChanged");
            if (callback != null) {
                callback.onVideoDataCallback(encoder.buildConfigBuffer(mediaFormat), encoder.width, encoder.height, encoder.getNalType(), 0);
            }

            if (!formatApplied && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                encoder.requestKeyFrame();
                formatApplied = true;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }

    }

    @Override
    public void start() {
        CLog.i(TAG, " coder startCapture ... ");
    }
}
