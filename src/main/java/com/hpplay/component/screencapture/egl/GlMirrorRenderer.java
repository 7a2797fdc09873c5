package com.hpplay.component.screencapture.egl;

import android.opengl.GLES20;

/**
 * Draws an external OES texture that another renderer owns (the mirror's SurfaceTexture, reached
 * through a shared EGL context) onto the surface current on this thread. The texture id and its
 * sampling matrix come in through setTextureId and setTexMatrix before each frame.
 */
public class GlMirrorRenderer extends MirrorTextureRender {
    public static final String TAG = "GlMirrorRenderer";
    public int viewWidth;
    public int viewHeight;

    public GlMirrorRenderer(int videoWidth, int videoHeight, int rotation) {
        super(videoWidth, videoHeight, rotation);
    }

    /**
     * Builds the program and vertex buffer only: no SurfaceTexture, the texture is not ours.
     */
    @Override
    public void prepare() {
        initProgram();
    }

    /**
     * The owner of the texture latches its frames.
     */
    @Override
    public void updateTexImage() {
    }

    /**
     * Targets the window surface (framebuffer 0) at full size and clears it.
     */
    public void prepareFrame() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (viewWidth > 0 && viewHeight > 0) {
            GLES20.glViewport(0, 0, viewWidth, viewHeight);
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void onDrawFrame() {
        prepareFrame();
        draw();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        super.onSizeChanged(width, height);
    }

    /**
     * Frees the program and the vertex buffer; the texture stays with its owner.
     */
    @Override
    public void release() {
        GLES20.glDetachShader(mProgram, vertexShader);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDetachShader(mProgram, fragmentShader);
        GLES20.glDeleteShader(fragmentShader);
        GLES20.glDeleteProgram(mProgram);
        releaseGlObjects(-1);
    }
}
