/*
 * Encodes PCM audio to AAC on its own thread and hands each packet to a callback at real-time
 * pace. Producers call enqueue, which puts frames on a bounded queue. run takes them one at a time
 * and resamples any frame not already at 44100 Hz stereo 16-bit. It pushes the result into the
 * native AAC encoder and pulls every ready packet. stopEncode sets a flag and interrupts the
 * thread, and run then releases both native objects itself.
 */
package com.hpplay.component.screencapture.encode;

import android.media.AudioFormat;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioPcmEncoder extends Thread implements MediaEncoder {
    public final static String TAG = "AudioPcmEncoder";
    public static final int SLEEP_MS = 10;
    public int channelMask = AudioFormat.CHANNEL_IN_STEREO;
    public int encoding = AudioFormat.ENCODING_PCM_16BIT;
    public int sampleRate = 44100;
    public int outSampleRate = 44100;

    public AudioModule.AACEncoder aacEncoder;

    public byte[] inBuffer;
    public byte[] outBuffer;

    public AudioModule.Resampler resampler;

    public boolean paused = false;
    public boolean stopped = false;

    public IScreenCaptureCallbackListener callback;

    public BlockingQueue<AudioPcmFrame> frameQueue;
    public double sampleSeconds;
    public double audioSeconds;

    public AudioPcmEncoder() {
        // Both work buffers are outSampleRate (44100) bytes long; resampled output is capped at
        // inBuffer.length.
        inBuffer = new byte[outSampleRate];
        outBuffer = new byte[outSampleRate];
        // With capacity 20, offer in enqueue drops frames instead of blocking when the queue is
        // full.
        frameQueue = new LinkedBlockingQueue<>(20);
        setName(TAG);
        // Encoder output is fixed at 44100 Hz, 2 channels, 16-bit and bitrate 192000; setBitrate
        // does not change it.
        aacEncoder = AudioModule.getInstance().createAacEncoder(outSampleRate, 2, AudioFormat.ENCODING_PCM_16BIT, 192000);
    }

    @Override
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public void setChannelMask(int channelMask) {
        this.channelMask = channelMask;
    }

    @Override
    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    @Override
    public void setBitrate(int bitrate) {
    }

    /**
     * The frame keeps a reference to the caller's array, not a copy, so its bytes are read later
     * on the encoder thread. Exceptions are only logged.
     */
    @Override
    public void enqueue(int sampleRate, int channelMask, int encoding, byte[] data, int offset, int length) {
        try {
            AudioPcmFrame frame = new AudioPcmFrame();
            frame.sampleRate = sampleRate;
            frame.channelMask = channelMask;
            frame.encoding = encoding;
            frame.data = data;
            frame.offset = offset;
            frame.length = length;
            frameQueue.offer(frame);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    @Override
    public int getBufferedCount() {
        return 0;
    }

    @Override
    public void setCallback(IScreenCaptureCallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public synchronized void start() {
        super.start();
    }

    @Override
    public void pause() {
        this.paused = true;
    }

    @Override
    public void resumeEncode() {
        this.paused = false;
    }

    @Override
    public void stopEncode() {
        stopThread();
    }

    /**
     * Only logs: the native encoder and resampler are released at the end of run once the thread
     * stops.
     */
    @Override
    public void release() {
        CLog.i(TAG, "releaseAudioEncoder ...");
    }

    public void stopThread() {
        CLog.i(TAG, " set audio thread stop status");
        stopped = true;
        // interrupt wakes a blocking take or sleep. The resulting InterruptedException is caught
        // in run, which then leaves the loop.
        interrupt();
    }

    @Override
    public void run() {
        super.run();
        CLog.i(TAG, "start external  audio encode thread");
        audioSeconds = 0;
        sampleSeconds = 0;
        long startTimestamp = 0;
        long samples = 0;
        while (!stopped) {
            try {
                if (!paused) {
                    // take blocks until a frame arrives, so the thread waits here while producers
                    // are idle.
                    AudioPcmFrame audioFrame = frameQueue.take();
                    encodeFrame(audioFrame.sampleRate, audioFrame.channelMask, audioFrame.encoding, audioFrame.data, audioFrame.offset, audioFrame.length);
                    int sampleSize = aacEncoder.pull(outBuffer);
                    while (sampleSize > 0) {
                        if (startTimestamp == 0) {
                            startTimestamp = System.currentTimeMillis();
                        }
                        // Each pulled packet adds 480 to samples, which divided by 44100 gives the
                        // stream time reached. Example: 10 packets give 4800 / 44100 ≈ 0.109 s; if
                        // 0.05 s has passed since the first packet, the thread sleeps 59 ms.
                        samples += 480;
                        audioSeconds = (System.currentTimeMillis() - startTimestamp) / 1000.0;
                        sampleSeconds = samples / (outSampleRate * 1.0f);

                        // Throttle output so encoded audio does not run ahead of real time
                        long diff = (long) ((sampleSeconds - audioSeconds) * 1000);
                        if (diff > 0) {
                            Thread.sleep(diff);
                        }
                        CLog.d(TAG, "audio: " + audioSeconds + ";sample: " + sampleSeconds + ";diff: " + diff);

                        if (null != callback) {
                            // Copies the packet because the next pull overwrites outBuffer.
                            byte[] data = new byte[sampleSize];
                            System.arraycopy(outBuffer, 0, data, 0, sampleSize);
                            callback.onAudioDataCallback(data, 0, sampleSize, 1);
                        }
                        sampleSize = aacEncoder.pull(outBuffer);
                    }
                } else {
                    // While paused no frames are taken, so the queue fills and enqueue starts
                    // dropping frames.
                    Thread.sleep(SLEEP_MS);
                }
            } catch (Exception e) {
                CLog.w(TAG, e);
                break;
            }
        }
        // Native objects are released here on the encoder thread, after the loop ends by flag or
        // exception.
        try {
            if (null != aacEncoder) {
                aacEncoder.release();
                aacEncoder = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }

        try {
            if (null != resampler) {
                resampler.release();
                resampler = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public void encodeFrame(int sampleRate, int channelMask, int encoding, byte[] data, int offset, int length) {
        if (null != data && length > 0 && !stopped) {
            // The stored format starts at 44100 Hz, stereo, 16-bit. Input in the encoder's format
            // goes straight to it; any change, or other input with no resampler yet, rebuilds the
            // resampler and stores the new format.
            if (this.sampleRate != sampleRate
                    || this.channelMask != channelMask
                    || this.encoding != encoding
                    || (null == resampler && (sampleRate != outSampleRate
                    || channelMask != AudioFormat.CHANNEL_IN_STEREO || encoding != AudioFormat.ENCODING_PCM_16BIT))) {
                this.sampleRate = sampleRate;
                this.channelMask = channelMask;
                this.encoding = encoding;
                if (null != resampler) {
                    resampler.release();
                    resampler = null;
                }
                // Any mask other than mono counts as two channels.
                int inChannels = this.channelMask == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
                resampler = AudioModule.getInstance().createResampler(this.sampleRate, inChannels, this.encoding, outSampleRate, 2, 2);
            }
            if (null != resampler) {
                // Resampled bytes land in inBuffer, and their count replaces length for the
                // encoder.
                length = resampler.resample(data, length, inBuffer, inBuffer.length);
                data = inBuffer;
            }
            if (null != aacEncoder) {
                aacEncoder.push(data, length);
            }
        }
    }

}
