/*
 * Forwards H.264 frames supplied from outside to the screen-capture callback on its own thread.
 * enqueueFrame copies each frame into a bounded queue, and run takes them one at a time, tags each
 * with a NAL type and hands it on. release stops the loop by clearing the flag and interrupting
 * the wait.
 */
package com.hpplay.component.screencapture.encode;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExternalVideoEncoder extends Thread {
    public static final int QUEUE_SIZE = 10;

    public static final String TAG = "ExternalVideoDataEncoder";
    /**
     * Holds at most 20 frames; offer in enqueueFrame drops a frame rather than blocking when the
     * queue is full.
     */
    public BlockingQueue<byte[]> frameQueue = new LinkedBlockingQueue<>(20);

    public IScreenCaptureCallbackListener callback;

    public byte type;
    public AtomicBoolean running = new AtomicBoolean();

    @Override
    public void run() {
        super.run();
        this.setName(TAG);

        running.set(true);

        CLog.i(TAG, "start running ");
        if (callback != null) {
            callback.onStart(2);
        }
        try {
            while (running.get()) {
                // take blocks until a frame arrives. An interrupt from release throws out of the
                // loop, as does any other exception, such as a frame shorter than five bytes.
                byte[] frameData = frameQueue.take();
                if (frameData != null) {
                    // The low four bits of byte 4, after a four-byte start code, become type;
                    // width and height go out as 0, and the time is the wall clock at delivery.
                    type = frameData[4];
                    type &= 0x0F;
                    ByteBuffer buffer = ByteBuffer.allocate(frameData.length).put(frameData, 0, frameData.length);
                    buffer.rewind();
                    if (this.callback != null) {
                        this.callback.onVideoDataCallback(buffer, 0, 0,
                                type, System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, "ExternalVideoDataEncoder exit ...");
        }


        // Runs however the loop ended, so leftover frames are dropped before onStop.
        frameQueue.clear();

        if (callback != null) {
            callback.onStop(2);
        }
    }

    public void release() {
        CLog.i(TAG, "start release ");
        running.set(false);
        // The interrupt wakes a thread blocked in take; clearing running alone would leave it
        // waiting.
        this.interrupt();
        frameQueue.clear();
    }

    public void setCallback(IScreenCaptureCallbackListener callback) {
        CLog.i(TAG, "setCallbackListener ");
        this.callback = callback;
    }

    public void enqueueFrame(byte[] frameData, int offset, int size) {
        try {
            // Copies the slice first, so the caller may reuse frameData at once; a bad offset or
            // size is logged and the frame skipped.
            byte[] data = new byte[size];
            System.arraycopy(frameData, offset, data, 0, size);
            frameQueue.offer(data);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }
}
