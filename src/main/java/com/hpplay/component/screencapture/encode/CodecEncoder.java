/*
 * Wraps an Android MediaCodec video encoder, or an RGBA ImageReader when the type is "RGB", behind
 * one object whose inputSurface is where frames are drawn. prepare must run first: it records size
 * and bitrate, then configures and starts the codec, retrying once with simpler settings. Output
 * is pulled through dequeueOutputBuffer and getOutputBuffer, parsed by handleOutputBuffer, and
 * given back with releaseOutputBuffer. handleOutputBuffer splits H.264 or HEVC parameter sets from
 * the frame that follows them and stores that frame in configBuffer. The fields type, configBuffer
 * and bufferInfo are shared state the caller reads after each call, and releaseEncoder or reset
 * ends the session.
 */
package com.hpplay.component.screencapture.encode;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.PixelFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;

import com.hpplay.component.common.utils.CLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CodecEncoder {
    public static final String TAG = "CodecUtils";

    public static final int SKIP_RESULT = -10000;
    /**
     * Returned when a parameter-set packet holds nothing after its headers; the codec output
     * buffer has then already been released here, so the caller must not release it again.
     */
    public static final int EMPTY_RESULT = -10001;
    /**
     * 100,000 µs: with repeat on, the codec sends the last frame again if the surface gives no new
     * one within 100 ms.
     */
    public static final int REPEAT_INTERVAL_US = 100 * 1000;
    /**
     * Format key set only when prepare is called with online false, carrying the frame rate as a
     * float.
     */
    public static final String MAX_FPS_KEY = "max-fps-to-encoder";
    /**
     * Returned when the frame after the headers was copied into configBuffer and bufferInfo was
     * rewritten to describe it; the codec buffer itself still belongs to the caller.
     */
    public static final int ENCODED_RESULT = 10000;

    /**
     * Static, so every instance shares it; prepare overwrites it, and chooseColorFormat and
     * findColorFormats read whatever the last prepare set.
     */
    public static String mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    public MediaCodec codec;
    public Surface inputSurface;
    public byte[] pendingBytes;

    public ByteBuffer scratchBuffer, configBuffer;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public FileOutputStream dumpStream;
    /**
     * NAL unit type of the last packet handled: the low four bits of byte 4 for H.264, bits 1 to 6
     * for HEVC. Overwritten by the handle and build methods and read through getNalType.
     */
    public byte type;

    public int bitrate;
    public int width;
    public int height;
    public int frameRate;
    /**
     * Starts at 33,333 µs, one frame at 30 fps; prepare turns it into the dequeue timeout.
     */
    public long timeoutUs = 1000000 / 30;

    public ImageReader imageReader;
    public ImageFrameListener frameListener;

    /**
     * Turns true only after codec.start succeeds; setBitrate does nothing while it is false.
     */
    public boolean running = false;

    /**
     * Lets the ImageReader callback look up the listener on each frame, so a listener set after
     * setupImageReader still takes effect.
     */
    public static ImageFrameListener getFrameListener(CodecEncoder codecEncoder) {
        return codecEncoder.frameListener;
    }

    public CodecEncoder() {
        codec = null;
        running = false;
    }

    /**
     * 根据配置编码类型创建MediaCodec对象
     *
     * @param encodeWidth  宽
     * @param encodeHeight 高
     */
    private void configureCodec(int encodeWidth, int encodeHeight, int encodeBitrate,
                                int encodeFrameRate, int fInterval, boolean online, boolean repeat,
                                MediaCodec.Callback callback) throws IOException {
        // Builds the format, creates the encoder, applies vendor keys, then configures, creates
        // the input surface and starts, in that order, because createInputSurface is only allowed
        // between configure and start.
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, encodeWidth, encodeHeight);
        // Surface color format means frames arrive through inputSurface rather than through byte
        // input buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);//关键点：指定
        format.setInteger(MediaFormat.KEY_BIT_RATE, encodeBitrate);//BPS
        format.setInteger(MediaFormat.KEY_FRAME_RATE, encodeFrameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, fInterval);
        if (!online) {
            format.setFloat(MAX_FPS_KEY, encodeFrameRate);
        }
        // The first attempt from prepare passes repeat true; the retry passes false, which drops
        // both the repeat delay and the High profile, Level 3.2 request.
        if (repeat) {
            format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, REPEAT_INTERVAL_US);
            if (Build.VERSION.SDK_INT >= 28) {
                format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
                format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel32);
            }
        }
        try {
            codec = MediaCodec.createEncoderByType(mimeType);
            String name = codec.getName();
            if (null != name) {
                if (name.equalsIgnoreCase("OMX.qcom.video.encoder.avc")) {
                    format.setInteger("vendor.qti-ext-enc-low-latency.enable", 1);

                    format.setInteger("vendor.qti-ext-enc-initial-qp.qp-i-enable", 1);
                    format.setInteger("vendor.qti-ext-enc-initial-qp.qp-p-enable", 1);

                    format.setInteger("vendor.qti-ext-enc-initial-qp.qp-b-enable", 0);
                } else if (name.equalsIgnoreCase("OMX.qcom.video.encoder.hevc")) {

                }
            }
            // With a callback the codec runs in asynchronous mode and must receive it before
            // configure; without one, prepare fetches outputBuffers for polling.
            if (callback != null) {
                codec.setCallback(callback);
            }
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputSurface = codec.createInputSurface();
            }
            CLog.d(TAG, "created input surface: " + inputSurface);
            codec.start();
            // Any failure above is logged and rethrown unchanged so prepare can retry with other
            // settings.
            running = true;
        } catch (Exception e) {
            CLog.w(TAG, e);
            throw e;
        }
    }

    /**
     * 判断是否支持此编码方式
     */
    public static boolean supportsType(String type) {
        // Returns true at the first encoder whose MIME list contains the argument as a substring,
        // so "avc" matches "video/avc". Returns false when no encoder matches.
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }
            String[] types = codecInfo.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                CLog.d(TAG, " codec   " + types[j]);
                if (types[j].contains(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int chooseColorFormat() {
        // Keeps the last listed format that is one of five YUV 4:2:0 layouts, so list order
        // decides: for SemiPlanar followed by Planar, Planar wins. SemiPlanar is the fallback when
        // no encoder is found or none of the five appears, leaving colorFormat at 0.
        int colorFormat = 0;
        int[] colorFormats = findColorFormats();
        if (colorFormats == null) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        for (int j = 0; j < colorFormats.length; j++) {
            CLog.i(TAG, "the support color space is ==>" + colorFormats[j]);
            switch (colorFormats[j]) {
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                    colorFormat = colorFormats[j];
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                    colorFormat = colorFormats[j];
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
                    colorFormat = colorFormats[j];
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
                    colorFormat = colorFormats[j];
                    break;
                case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
                    colorFormat = colorFormats[j];
                    break;
            }
        }
        if (colorFormat <= 0) {
            colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        }
        CLog.i(TAG, "current color space is ==>" + colorFormat);
        return colorFormat;
    }

    public static int[] findColorFormats() {
        // Keeps the last encoder, in list order, that names mimeType exactly, and returns its
        // color formats; returns null when none does.
        int numCodecs = MediaCodecList.getCodecCount();
        MediaCodecInfo codecInfo = null;
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if (!info.isEncoder()) {
                continue;
            }
            String[] types = info.getSupportedTypes();
            boolean found = false;
            for (int j = 0; j < types.length; j++) {
                if (types[j].equals(mimeType)) {
                    found = true;
                    CLog.d(TAG, " codec   " + types[j]);
                    break;
                }
            }
            if (!found) {
                continue;
            }
            codecInfo = info;
        }
        if (codecInfo != null) {
            CLog.d(TAG, "found " + codecInfo.getName());
            MediaCodecInfo.CodecCapabilities caps = codecInfo.getCapabilitiesForType(mimeType);
            return caps.colorFormats;
        }
        return null;
    }

    /*
     * 根据编码配置信息启动编码器
     *
     */
    public synchronized int prepare(int encodeWidth, int encodeHeight, int encodeBitrate,
                                    int encodeFrameRate, int fInterval, String encodeType,
                                    boolean online, MediaCodec.Callback callback) throws IOException {
        // mimeType is set before any codec work because configureCodec and the output handlers
        // read the static field.
        bitrate = encodeBitrate;
        CLog.i(TAG, "initScreenCaptrueCodec  width: " + encodeWidth + " height " + encodeHeight + " bitrate  "
                + bitrate + " fInterval " + fInterval + " encodeType " + encodeType + "  " + encodeFrameRate);
        // Derived from the previous value: on the first call 10,000,000 / 33,333 gives 300, so
        // dequeueOutputBuffer waits 300 µs; a second prepare would turn 300 back into 33,333.
        timeoutUs = 10 * 1000 * 1000 / timeoutUs;
        mimeType = encodeType;
        width = encodeWidth;
        height = encodeHeight;
        // 尝试使用MediaCodec硬件编码
        if (mimeType.equals("RGB")) {
            setupImageReader(encodeWidth, encodeHeight);
            return encodeFrameRate;
        } else {
            try {
                frameRate = encodeFrameRate;
                configureCodec(encodeWidth, encodeHeight, bitrate, frameRate, fInterval, online, true, callback);
            } catch (Exception e) {
                CLog.w(TAG, " encode retry +\r\n\r\n" + CLog.getExceptionStr(e));
                if (codec != null) {
                    codec.release();
                    codec = null;
                }
                frameRate = 30;
                configureCodec(encodeWidth, encodeHeight, bitrate, frameRate, fInterval, online, false, callback);
            }
            // Only in synchronous mode; with a callback the codec hands out its buffers itself.
            if (callback == null) {
                outputBuffers = codec.getOutputBuffers();
            }
        }
        // Returns the rate actually used, 30 when the retry ran.
        return frameRate;
    }

    public synchronized int handleOutputBuffer(ByteBuffer buffer, int flag, MediaCodec.BufferInfo bufferInfo) {
        // HEVC goes to its own parser; every other mimeType is parsed as H.264.
        if (mimeType.equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
            return handleHevcOutput(buffer, flag, bufferInfo);
        }

        // A negative flag is a status code from dequeueOutputBuffer, not a buffer index, and is
        // returned untouched.
        if (flag >= 0) {

            // Absolute read of byte 4, just past a four-byte start code, without moving the
            // position; type 7 marks a packet that begins with SPS and PPS.
            type = buffer.get(4);
            type &= 0x0F;
            if (type == 7) {
                MediaFormat format = codec.getOutputFormat();
                byte[] header_sps = new byte[format.getByteBuffer("csd-0").remaining()];
                byte[] header_pps = new byte[format.getByteBuffer("csd-1").remaining()];
                // If both headers don't fit, the PPS read is shrunk to keep the reads in bounds:
                // SPS 20 and PPS 8 with 24 bytes remaining gives a 4-byte PPS read.
                if ((header_sps.length + header_pps.length) > buffer.remaining()) {
                    header_pps = new byte[buffer.remaining() - header_sps.length];
                }
                String logInfo = "sps.length ---> " + header_sps.length + "  ---> pps.length " + header_pps.length
                        + "   " + (buffer.remaining()) + "-- BufferInfo " + bufferInfo.size + " ";
                CLog.i("packetFrame", logInfo);
                // Moves past both headers; what remains is the frame that followed them in the
                // same packet.
                buffer.get(header_sps);
                buffer.get(header_pps);

                if (buffer.remaining() == 0) {
                    codec.releaseOutputBuffer(flag, false);
                    buffer.clear();
                    return EMPTY_RESULT;
                }
                try {
                    // Copies the rest into a new direct configBuffer and rewrites bufferInfo to
                    // offset 0 and that size. A 5000-byte packet with 20 + 8 header bytes leaves
                    // 4972 bytes. Type becomes 5, marking a key frame, and on an exception the
                    // code falls through to the dump step.
                    byte[] configdata = new byte[buffer.remaining()];
                    buffer.get(configdata);
                    buffer.clear();
                    configBuffer = ByteBuffer.allocateDirect(configdata.length);
                    configBuffer.put(configdata);
                    configBuffer.rewind();
                    CLog.i("packetFrame", "convert size " + buffer.remaining() + " " + bufferInfo.flags);
                    bufferInfo.set(0, configBuffer.remaining(), bufferInfo.presentationTimeUs, bufferInfo.flags);
                    type = 5;
                    return ENCODED_RESULT;
                } catch (Exception e) {
                    CLog.w(TAG, e);
                }
            }
            // Debug dump: writes this.bufferInfo.size bytes, taken from the field filled by
            // dequeueOutputBuffer, then rewinds so the caller still reads the packet from its
            // start.
            if (dumpStream != null) {
                byte[] outData = new byte[this.bufferInfo.size];
                buffer.get(outData);
                try {
                    CLog.i(TAG, "start writ" + this.bufferInfo.size);
                    dumpStream.write(outData, 0, outData.length);
                    dumpStream.flush();
                    buffer.rewind();
                } catch (IOException e) {
                    CLog.w(TAG, e);
                }
            }
        }
        return flag;
    }

    public synchronized ByteBuffer buildConfigBuffer(MediaFormat format) {
        if (mimeType.equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
            return buildHevcConfigBuffer(format);
        }
        // 部分机型可以通过MediaFormat直接获取PPS/SPS
        try {
            // Joins csd-0 and csd-1 back to back into a direct buffer at position 0 and sets type
            // 7. Arrays are sized by capacity, and any failure, such as a missing key, is logged
            // and null returned.
            ByteBuffer csd0 = format.getByteBuffer("csd-0");
            ByteBuffer csd1 = format.getByteBuffer("csd-1");
            byte[] sps = new byte[csd0.capacity()];
            csd0.get(sps, 0, sps.length);
            byte[] pps = new byte[csd1.capacity()];
            csd1.get(pps);
            byte[] result = new byte[sps.length + pps.length];
            System.arraycopy(sps, 0, result, 0, sps.length);
            System.arraycopy(pps, 0, result, sps.length, pps.length);
            if (dumpStream != null) {
                CLog.i(TAG, "start set sps  " + csd0.capacity());
                // The first reads left both csd positions at their end, so each is rewound before
                // its bytes are read again for the dump.
                csd0.rewind();
                csd0.get(sps, 0, sps.length);
                CLog.i(TAG, "start  set pps  " + csd1.capacity());
                csd1.rewind();
                csd1.get(pps);
                try {
                    dumpStream.write(sps);
                    dumpStream.write(pps);
                } catch (IOException e) {
                    CLog.w(TAG, e);
                }
            }
            ByteBuffer bb = ByteBuffer.allocateDirect(result.length);
            bb.put(result);
            bb.position(0);
            type = 7;
            return bb;
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        return null;
    }

    public void requestKeyFrame() {
        try {
            // Below SDK 23 nothing is sent; errors such as a null or stopped codec are only
            // logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 需要Android 6.0
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
                codec.setParameters(params);
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    public void setBitrate(int bitrate) {
        CLog.i(TAG, "change the birate " + bitrate + "  current  " + this.bitrate + " kb " + bitrate / 1024);
        try {
            // Changes the bitrate while encoding only if the codec runs and the value differs. The
            // field is updated after setParameters succeeds, so a failed call keeps the old value
            // for the next comparison.
            if (codec != null && running && this.bitrate != bitrate) {
                Bundle params = new Bundle();
                params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrate);
                codec.setParameters(params);
                this.bitrate = bitrate;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    @SuppressLint("WrongConstant")
    public void setupImageReader(final int screenWidth, final int screenHeight) {
        // RGBA_8888 reader holding at most two images; its surface becomes inputSurface, so
        // whatever draws into inputSurface feeds this reader instead of a codec.
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                if (getFrameListener(CodecEncoder.this) != null) {
                    getFrameListener(CodecEncoder.this).handleImage(reader);
                } else {
                    // With no listener, the latest image is still acquired and closed so the
                    // reader's two image slots are freed for new frames.
                    if (reader != null) {
                        Image image = reader.acquireLatestImage();
                        if (image != null) {
                            image.close();
                        }
                    }
                }
            }
        }, null);
        inputSurface = imageReader.getSurface();
    }

    public void setFrameListener(ImageFrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public void setDumpStream(FileOutputStream dumpStream) {
        this.dumpStream = dumpStream;
    }

    public synchronized void releaseOutputBuffer(ByteBuffer buffer, int flag) {
        // Resets the buffer's position and limit before handing index flag back without rendering;
        // does nothing once codec is null after releaseEncoder.
        if (null != buffer && codec != null) {
            buffer.clear();
            codec.releaseOutputBuffer(flag, false);
        }
    }

    public void queueInputData(byte[] data, int length, long timestamp) {
        // Byte-input path: waits without limit for a free input buffer, then copies length bytes
        // into inputBuffers[index], so inputBuffers must already hold the codec's input buffers.
        int index = codec.dequeueInputBuffer(-1);
        if (index >= 0) {
            ByteBuffer buffer = inputBuffers[index];
            buffer.clear();
            if (buffer.capacity() < length) {
                codec.queueInputBuffer(index, 0, 0, timestamp, 0);
            }
            buffer.put(data, 0, length);
            codec.queueInputBuffer(index, 0, length, timestamp, 0);
        }
    }

    public synchronized int handleHevcOutput(ByteBuffer buffer, int flag, MediaCodec.BufferInfo bufferInfo) {
        MediaFormat format = null;
        // Same contract as handleOutputBuffer, for HEVC, where type 32 is a VPS. csd-0 holds VPS,
        // SPS and PPS together, so one skip of its length reaches the following frame, which
        // becomes configBuffer with type 19, an IDR picture.
        if (flag >= 0) {
            type = buffer.get(4);
            type = (byte) ((type & 0x7E) >> 1);
            if (type == 32) {
                format = codec.getOutputFormat();
                byte[] header_sps = new byte[format.getByteBuffer("csd-0").remaining()];
                String logInfo = "sps.length ---> " + header_sps.length + "  ---> pps.length    "
                        + buffer.remaining() + "-- BufferInfo ---" + bufferInfo.size + " ";
                CLog.i("packetFrame", logInfo);
                buffer.get(header_sps);
                if (buffer.remaining() == 0) {
                    codec.releaseOutputBuffer(flag, false);
                    buffer.clear();
                    return EMPTY_RESULT;
                }
                try {
                    byte[] configdata = new byte[buffer.remaining()];
                    buffer.get(configdata);
                    buffer.clear();
                    configBuffer = ByteBuffer.allocateDirect(configdata.length);
                    configBuffer.put(configdata);
                    configBuffer.rewind();
                    bufferInfo.set(0, configBuffer.remaining(), bufferInfo.presentationTimeUs, bufferInfo.flags);
                    type = 19;
                    return ENCODED_RESULT;
                } catch (Exception e) {
                    CLog.w(TAG, e);
                }
            }

            if (dumpStream != null) {
                byte[] outData = new byte[this.bufferInfo.size];
                buffer.get(outData);
                try {
                    CLog.i(TAG, "startCapture writ" + this.bufferInfo.size);
                    dumpStream.write(outData, 0, outData.length);
                    dumpStream.flush();
                    buffer.rewind();
                } catch (IOException e) {
                    CLog.w(TAG, e);
                }
            }
        }

        return flag;
    }

    public synchronized ByteBuffer getOutputBuffer(int flag) {
        // flag must be a non-negative index from dequeueOutputBuffer.
        return codec.getOutputBuffer(flag);
    }

    public synchronized ByteBuffer buildHevcConfigBuffer(MediaFormat format) {
        // 部分机型可以通过MediaFormat直接获取PPS/SPS
        try {
            // Reads csd-0 through a duplicate so the format's own buffer keeps its position, and
            // copies it into a heap buffer. type comes from byte 4 of the copy, which is 32 when
            // csd-0 starts with a VPS after a four-byte start code.
            ByteBuffer csd0 = format.getByteBuffer("csd-0");
            byte[] header_sps = new byte[csd0.remaining()];
            csd0.duplicate().get(header_sps, 0, header_sps.length);
            ByteBuffer bb = ByteBuffer.allocate(header_sps.length);
            bb.put(header_sps);
            bb.position(0);
            type = (byte) ((header_sps[4] & 0x7E) >> 1);
            return bb;
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        return null;
    }

    public synchronized int dequeueOutputBuffer() {
        // Waits up to timeoutUs and fills the shared bufferInfo field, which the dump steps read
        // later; returns a buffer index or a negative MediaCodec status.
        return codec.dequeueOutputBuffer(bufferInfo, timeoutUs);
    }

    public synchronized void refreshOutputBuffers() {
        outputBuffers = codec.getOutputBuffers();
    }

    public void flushCodec() {
        codec.flush();
    }

    public byte getNalType() {
        return type;
    }

    public ByteBuffer getConfigBuffer() {
        return configBuffer;
    }

    public synchronized void releaseEncoder() {
        // running goes false first so setBitrate stops using the codec. stop and release are
        // caught separately, so release still runs if stop throws.
        running = false;
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
            try {
                codec.release();
            } catch (Exception e) {
                CLog.w(TAG, e);
            }
        }
        // The surface is released and both references cleared, so a later prepare starts from
        // nothing; dumpStream is closed but the field keeps its reference.
        if (inputSurface != null) {
            inputSurface.release();
        }
        inputSurface = null;
        codec = null;
        CLog.d(TAG, "releaseEncoder");
        if (dumpStream != null) {
            try {
                dumpStream.close();
            } catch (IOException e) {
                CLog.w(TAG, e);
            }
        }
    }

    public synchronized void reset() {
        // Releases the encoder, then drops cached arrays and buffers, including bufferInfo, which
        // dequeueOutputBuffer and the dump steps read.
        releaseEncoder();
        try {
            CLog.i(TAG, "h264endocer stopTask ");
            pendingBytes = null;
            bufferInfo = null;
            if (scratchBuffer != null) {
                scratchBuffer.clear();
                scratchBuffer = null;
            }
            inputBuffers = null;
            outputBuffers = null;
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }
}
