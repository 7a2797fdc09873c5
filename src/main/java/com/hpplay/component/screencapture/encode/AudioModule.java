/*
 * Gives Java access to a native AAC encoder and audio resampler loaded from the hpplayam library.
 * A shared AudioModule, created on the first getInstance call, is the factory for both. Each
 * wrapper keeps the native handle returned at construction, passes it to every native call and
 * zeroes it on release. Callers push PCM into an encoder, then pull encoded packets until none
 * remain.
 */
package com.hpplay.component.screencapture.encode;

public class AudioModule {
    static {
        // Loading in the static initializer binds the native methods before any wrapper can be
        // constructed.
        System.loadLibrary("hpplayam");
    }

    public static AudioModule instance;

    public static AudioModule getInstance() {
        if (instance == null) {
            instance = new AudioModule();
        }
        return instance;
    }

    public AACEncoder createAacEncoder(int outSampleRate, int outChannels, int outSampleFormat, int outBitRate) {
        return new AACEncoder(outSampleRate, outChannels, outSampleFormat, outBitRate);
    }

    public Resampler createResampler(int inSampleRate, int inChannels, int inSampleFormat, int outSampleRate, int outChannels, int outSampleFormat) {
        return new Resampler(inSampleRate, inChannels, inSampleFormat, outSampleRate, outChannels, outSampleFormat);
    }

    /**
     * An inner class, so each instance holds its AudioModule. ready becomes true only when native
     * create returned a non-zero handle; otherwise every call returns early.
     */
    public class AACEncoder {

        public boolean ready = false;
        public long handle = 0;

        private AACEncoder(int outSampleRate, int outChannels, int outSampleFormat, int outBitRate) {
            handle = _native_aac_create(outSampleRate, outChannels, outSampleFormat, outBitRate);
            if (handle != 0) {
                ready = true;
            }
        }

        public void push(byte[] buffer, int size) {
            if (!ready) {
                return;
            }
            if (handle == 0) {
                return;
            }
            _native_aac_push(handle, buffer, size);
        }

        /**
         * Returns the native byte count written into buffer, or 0 when not ready. AudioPcmEncoder
         * keeps pulling while this is positive.
         */
        public int pull(byte[] buffer) {
            if (!ready) {
                return 0;
            }
            if (handle == 0) {
                return 0;
            }
            return _native_aac_pull(handle, buffer);
        }

        /**
         * Zeroing handle makes a second release a no-op: ready stays true, but the handle check
         * blocks further native calls.
         */
        public void release() {
            if (!ready) {
                return;
            }
            if (handle == 0) {
                return;
            }
            _native_aac_release(handle);
            handle = 0;
        }

        private native long _native_aac_create(int outSampleRate, int outChannels, int outSampleFormat, int outBitRate);

        private native void _native_aac_push(long handle, byte[] buffer, int size);

        private native int _native_aac_pull(long handle, byte[] buffer);

        private native void _native_aac_release(long handle);
    }

    public class Resampler {
        public boolean ready = false;
        public long handle = 0;

        private Resampler(int inSampleRate, int inChannels, int inSampleFormat, int outSampleRate, int outChannels, int outSampleFormat) {
            handle = _native_resampler_create(inSampleRate, inChannels, inSampleFormat, outSampleRate, outChannels, outSampleFormat);
            if (handle != 0) {
                ready = true;
            }
        }

        /**
         * Returns the native count of bytes written to outBuffer, or 0 when not ready.
         * AudioPcmEncoder uses it as the new input length for the encoder.
         */
        public int resample(byte[] inBuffer, int inSize, byte[] outBuffer, int outBufferSize) {
            if (!ready) {
                return 0;
            }
            if (handle == 0) {
                return 0;
            }
            return _native_resampler_resample(handle, inBuffer, inSize, outBuffer, outBufferSize);
        }

        public void release() {
            if (!ready) {
                return;
            }
            if (handle == 0) {
                return;
            }
            _native_resampler_release(handle);
            handle = 0;
        }

        private native long _native_resampler_create(int inSampleRate, int inChannels, int inSampleFormat, int outSampleRate, int outChannels, int outSampleFormat);

        private native int _native_resampler_resample(long handle, byte[] inBuffer, int inSize, byte[] outBuffer, int outBufferSize);

        private native void _native_resampler_release(long handle);
    }
}
