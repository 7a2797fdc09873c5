package com.hpplay.component.screencapture.egl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Extra pass of the mirror: draws the external texture into an RGBA framebuffer of the video
 * size, reads it back and hands it on as an I420 (YUV 4:2:0 planar, BT.601) frame.
 */
public class RgbTransformYuvRender extends MirrorTextureRender {
    public static final String TAG = "RgbTransformYuvRender";
    /**
     * nalType of a raw I420 frame in onVideoDataCallback (ImageFrameListener uses 255 for RGBA).
     */
    public static final int FRAME_TYPE_I420 = 254;
    public ByteBuffer rgba;
    public byte[] rgbaBytes;
    public IScreenCaptureCallbackListener callback;

    public RgbTransformYuvRender(int videoWidth, int videoHeight, int textureId) {
        super(videoWidth, videoHeight, 0);
        mTextureId = textureId;
    }

    public void setCallback(IScreenCaptureCallbackListener callback) {
        this.callback = callback;
    }

    @Override
    public void prepare() {
        initProgram();
        mOESHelper = new TextureFramebuffer();
        mOESHelper.prepareFramebuffer(mVideoWidth, mVideoHeight);
        rgba = ByteBuffer.allocateDirect(mVideoWidth * mVideoHeight * 4).order(ByteOrder.nativeOrder());
        rgbaBytes = new byte[mVideoWidth * mVideoHeight * 4];
    }

    @Override
    public void updateTexImage() {
    }

    @Override
    public void draw() {
        if (callback == null || mOESHelper == null) {
            return;
        }
        // The pass into the framebuffer samples whatever external texture is bound to unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureId);
        super.draw();
        mOESHelper.bindAndSetViewport();
        rgba.clear();
        GLES20.glReadPixels(0, 0, mVideoWidth, mVideoHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, rgba);
        mOESHelper.unbind();
        GlUtil.checkGlError("glReadPixels");
        rgba.get(rgbaBytes);
        byte[] yuv = toI420(rgbaBytes, mVideoWidth, mVideoHeight);
        ByteBuffer out = ByteBuffer.allocateDirect(yuv.length);
        out.put(yuv);
        out.position(0);
        IScreenCaptureCallbackListener listener = callback;
        if (listener != null) {
            listener.onVideoDataCallback(out, mVideoWidth, mVideoHeight, FRAME_TYPE_I420, System.nanoTime() / 1000);
        }
    }

    /**
     * Rows come first-row-first: with an identity texture matrix the SurfaceTexture's top row
     * lands in framebuffer row 0, which glReadPixels returns first.
     */
    public static byte[] toI420(byte[] rgba, int width, int height) {
        int frameSize = width * height;
        int chromaWidth = (width + 1) / 2;
        byte[] yuv = new byte[frameSize + 2 * chromaWidth * ((height + 1) / 2)];
        int uIndex = frameSize;
        int vIndex = frameSize + chromaWidth * ((height + 1) / 2);
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int p = (j * width + i) * 4;
                int r = rgba[p] & 0xff, g = rgba[p + 1] & 0xff, b = rgba[p + 2] & 0xff;
                yuv[j * width + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    yuv[uIndex++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[vIndex++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }
}
