/*
 * Captures device audio on a dedicated thread and delivers it to an
 * IScreenCaptureCallbackListener, either as raw PCM or as AAC. A caller sets the format fields and
 * then calls startWithProjection to build the AudioRecord before calling start(). With a
 * MediaProjection this is playback capture; without one it is remote-submix recording with a
 * microphone fallback. run() returns at once if no recorder was built. Otherwise it picks a loop
 * by captureMode and reads 2048-byte chunks until requestStop() or stopEncode() sets stopped, then
 * release() frees the recorder, audio focus, encoder and resampler. pause() and resumeEncode()
 * only toggle a flag that the loops poll every 10 ms.
 */
package com.hpplay.component.screencapture.encode;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

public class AudioCaptureEncoder extends Thread implements MediaEncoder {
    public static final String TAG = "AudioRecordEncoder";
    public static final int REMOTE_SUBMIX_SOURCE = 11;
    public static final String MI_BRAND_TAG = "mi";
    public IScreenCaptureCallbackListener callbackListener;
    public AudioRecord audioRecord;
    public int channelMask = AudioFormat.CHANNEL_IN_STEREO;
    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public int sampleRate = 44100;
    /**
     * Bytes requested per read. readBuffer is sized to this, and resampleBuffer to twice this so
     * that resampled output up to double the length still fits.
     */
    public int chunkSize = 1024 * 2;
    public int minBufferSize = 0;
    public byte[] readBuffer = new byte[chunkSize];
    public byte[] resampleBuffer = new byte[chunkSize * 2];
    public byte[] encodedBuffer = new byte[1024 * 4];
    public boolean permissionGranted = false;
    public boolean stopped = false;
    public boolean paused = false;
    public boolean forceRemoteSubmix;
    public AudioManager audioManager;
    public AudioModule.AACEncoder aacEncoder;
    public AudioModule.Resampler resampler;
    // 0：直接回调 PCM 数据，1：编码为 AAC 后回调
    public int captureMode = 1;
    public Context context;
    public boolean requestFocus;
    public int audioOutDevice;
    /**
     * The listener only logs focus changes. The same instance is passed to requestAudioFocus and
     * abandonAudioFocus, which ties the abandon call to the earlier request.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusOut) {
            CLog.w(TAG, "onAudioFocusChange:" + focusOut);
        }
    };

    public AudioCaptureEncoder(Context context, boolean forceRemoteSubmix, boolean requestFocus) {
        setName(TAG);
        this.context = context;
        this.forceRemoteSubmix = forceRemoteSubmix;
        this.requestFocus = requestFocus;
    }

    public AudioCaptureEncoder(Context context, boolean forceRemoteSubmix, boolean requestFocus, int outDevice) {
        setName(TAG);
        this.context = context;
        this.forceRemoteSubmix = forceRemoteSubmix;
        this.requestFocus = requestFocus;
        this.audioOutDevice = outDevice;
    }

    @Override
    public void pause() {
        this.paused = true;
    }

    @Override
    public void setChannelMask(int channelMask) {
        this.channelMask = channelMask;
    }

    @Override
    public void setEncoding(int encoding) {
        audioFormat = encoding;
    }

    @Override
    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public void enqueue(int type, int pts, int seq, byte[] data, int offset, int length) {

    }

    @Override
    public void setBitrate(int bitrate) {
        // captureMode is set through this setter, so the value passed here selects the mode;
        // getBufferedCount returns the same value.
        this.captureMode = bitrate;
    }

    @Override
    public int getBufferedCount() {
        return captureMode;
    }

    @Override
    public void stopEncode() {
        requestStop();
    }

    @Override
    public void setCallback(IScreenCaptureCallbackListener callback) {
        this.callbackListener = callback;
    }

    @Override
    public void resumeEncode() {
        this.paused = false;
    }

    @TargetApi(16)
    public void initRemoteSubmix() {
        if (context != null) {
            int grantResult = context.checkCallingOrSelfPermission(Manifest.permission.CAPTURE_AUDIO_OUTPUT);
            permissionGranted = true;
            CLog.i(TAG, "checkPermission result : " + grantResult);
             /*
              未获得权限时，仅在小米手机上单独尝试授权
             */
            if (grantResult != PackageManager.PERMISSION_GRANTED && Build.FINGERPRINT.toLowerCase().contains(MI_BRAND_TAG)) {
                try {
                    Uri uri = Uri.parse("content://com.miui.security.permission");
                    context.getContentResolver().call(uri, "grant_permission", "lecast", null);
                } catch (Exception e) {
                    CLog.w(TAG, e);
                }
            }
        }

        if ((permissionGranted || forceRemoteSubmix)) {
            // Submix capture uses 48000 Hz, which differs from 44100, so run() adds a resampler in
            // AAC mode.
            sampleRate = 48000;
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, audioFormat);
            CLog.i(TAG, "minBufferSize= " + minBufferSize + ", audioOutDevice:" + audioOutDevice);
            try {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (requestFocus) {
                    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
                // Source 11 is used when audioOutDevice is 4, otherwise the platform REMOTE_SUBMIX
                // source; the buffer is ten times the minimum size.
                audioRecord = new AudioRecord(audioOutDevice == 4 ? REMOTE_SUBMIX_SOURCE : MediaRecorder.AudioSource.REMOTE_SUBMIX, sampleRate, channelMask, audioFormat, minBufferSize * 10);
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
            if (audioRecord != null) {
                int state = audioRecord.getState();
                CLog.i(TAG, "getAudioSessionId=" + audioRecord.getAudioSessionId() + ",size=" + minBufferSize + " state: " + state + ",sample: " + audioRecord.getSampleRate());
                // An uninitialized recorder is stopped and then released, each in its own try so
                // that a failing stop still lets release run, and is then replaced by a microphone
                // recorder.
                if (state == AudioRecord.STATE_UNINITIALIZED) {
                    try {
                        audioRecord.stop();
                    } catch (Exception e) {
                        CLog.i(TAG, "init remote submix channel failed");
                    }
                    try {
                        audioRecord.release();
                    } catch (Exception e) {

                    }
                    // The microphone recorder is built with the 48000 Hz rate set above.
                    initMicRecord();
                }
                CLog.d(TAG, " use submix channel ... ");
                return;
            }
        }
        initMicRecord();
    }

    /**
     * Builds a microphone recorder from the current sampleRate, channelMask and audioFormat; if
     * construction throws, audioRecord keeps its previous value and the error is only logged.
     */
    private void initMicRecord() {
        try {
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, audioFormat);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelMask, audioFormat, minBufferSize * 10);
            CLog.d(TAG, "init setAudioSourceMic-----");
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    private void initProjectionRecord(MediaProjection projection) {
        // Below Android Q nothing is built here, so audioRecord keeps its previous value and run()
        // exits early if that is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final AudioFormat.Builder audioFormatBuilder = new AudioFormat.Builder();
            audioFormatBuilder.setEncoding(AudioFormat.ENCODING_PCM_16BIT);
            // Raw mode forces 48000 Hz. AAC mode keeps the configured rate and relies on run() to
            // resample when that rate is not 44100.
            sampleRate = captureMode == 0 ? 48000 : sampleRate;
            audioFormatBuilder.setSampleRate(sampleRate);
            audioFormatBuilder.setChannelMask(channelMask);
            AudioRecord.Builder begin = new AudioRecord.Builder();
            begin.setAudioFormat(audioFormatBuilder.build());
            minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, audioFormat);
            // The recorder buffer is one read chunk (2048 bytes).
            begin.setBufferSizeInBytes(chunkSize);
            AudioPlaybackCaptureConfiguration.Builder builder = new AudioPlaybackCaptureConfiguration.Builder(projection);
            // Only playback tagged with media, game or unknown usage is captured.
            builder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
            builder.addMatchingUsage(AudioAttributes.USAGE_GAME);
            builder.addMatchingUsage(AudioAttributes.USAGE_UNKNOWN);
            begin.setAudioPlaybackCaptureConfig(builder.build());
            audioRecord = begin.build();
        }
    }

    public void startWithProjection(MediaProjection projection) {
        if (projection != null) {
            initProjectionRecord(projection);
        } else {
            initRemoteSubmix();
        }
    }

    public void requestStop() {
        CLog.i(TAG, " set audio thread stop status");
        // The loops test stopped at the top of each iteration, and the interrupt cuts short a
        // pause or empty-read sleep so the exit comes sooner.
        stopped = true;
        interrupt();
    }

    @Override
    public synchronized void release() {
        try {
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.stop();
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        try {
            audioRecord.release();
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        try {
            if (audioManager != null) {
                audioManager.abandonAudioFocus(focusListener);
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        try {
            if (aacEncoder != null) {
                aacEncoder.release();
                aacEncoder = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        try {
            if (resampler != null) {
                resampler.release();
                resampler = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        CLog.i(TAG, "releaseAudioEncoder ...");
    }

    @Override
    public void run() {
        CLog.i(TAG, " AudioRecorder run");
        if (audioRecord == null) {
            return;
        }
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        // 16 is AudioFormat.CHANNEL_IN_MONO, so a mono mask gives one channel and any other mask
        // gives two.
        int channelCount = channelMask == 16 ? 1 : 2;
        // The AAC encoder is always created at 44100 Hz, even in raw mode where it is never fed.
        aacEncoder = AudioModule.getInstance().createAacEncoder(44100, audioFormat, channelCount, 192000);
        // AAC mode needs a resampler only when capture runs at another rate, for example 48000 Hz
        // from submix or projection.
        if (sampleRate != 44100 && captureMode == 1) {
            resampler = AudioModule.getInstance().createResampler(sampleRate, 44100, channelCount, 2, 2, 2);
        }

        // The encoder and resampler are created before this check so that release() frees them on
        // the failure path too.
        if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            CLog.w(TAG, "use mic Audio Record Failed");
            release();
            return;
        }
        // A failed startRecording is only logged; reads that then return zero or an error take the
        // sleep-and-retry path.
        try {
            audioRecord.startRecording();
        } catch (Exception ignored) {
            CLog.w(TAG, ignored);
        }
        CLog.i(TAG, " start record");
        if (captureMode == 0) {
            runRawCaptureLoop();
        } else {
            runEncodedCaptureLoop();
        }
        release();
        CLog.i(TAG, "audio thread exit...");
    }

    /**
     * Hands each read straight to the listener with type 0. readBuffer is overwritten by the next
     * read, so a listener that keeps the data must copy it.
     */
    private void runRawCaptureLoop() {
        try {
            while (!stopped) {
                if (paused) {
                    Thread.sleep(10);
                    continue;
                }
                int size = audioRecord.read(readBuffer, 0, chunkSize);
                // A zero or negative read result sleeps 10 ms and retries instead of ending the
                // loop.
                if (size <= 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        CLog.w(TAG, e);
                    }
                } else if (callbackListener != null) {
                    callbackListener.onAudioDataCallback(readBuffer, 0, size, 0);
                }
            }
        } catch (InterruptedException e) {
            CLog.w(TAG, e);
        }
    }

    /**
     * Reads PCM, resamples it when a resampler exists, pushes it into the AAC encoder and drains
     * every ready packet before the next read.
     */
    private void runEncodedCaptureLoop() {
        try {
            while (!stopped) {
                if (paused) {
                    Thread.sleep(10);
                    continue;
                }
                byte[] data = readBuffer;
                int size = audioRecord.read(data, 0, chunkSize);
                if (size <= 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        CLog.w(TAG, e);
                    }
                } else {

                    if (resampler != null) {
                        data = resampleBuffer;
                        // Example: 2048 bytes of 48000 Hz stereo 16-bit PCM are 512 frames, which
                        // become roughly 470 frames (about 1880 bytes) at 44100 Hz and fit in the
                        // 4096-byte resampleBuffer.
                        size = resampler.resample(readBuffer, size, resampleBuffer, resampleBuffer.length);
                    }
                    aacEncoder.push(data, size);
                    // One push can yield several packets or none, so pull is repeated until it
                    // returns zero or less.
                    size = aacEncoder.pull(encodedBuffer);
                    while (size > 0) {
                        if (callbackListener != null) {
                            // Each packet is copied into a fresh array because the next pull
                            // overwrites encodedBuffer; type 1 marks AAC data.
                            byte[] output = new byte[size];
                            System.arraycopy(encodedBuffer, 0, output, 0, size);
                            callbackListener.onAudioDataCallback(output, 0, size, 1);
                        }
                        size = aacEncoder.pull(encodedBuffer);
                    }
                }
            }
        } catch (Exception ignored) {
            // Any exception, including an interrupt during a pause sleep, ends the loop, and run()
            // then releases everything.
            CLog.w(TAG, ignored);
        }
    }

    @Override
    public synchronized void start() {
        super.start();
    }
}
