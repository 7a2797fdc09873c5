/*
 * Creates an off-screen framebuffer whose colour attachment is a new RGBA texture, so GL drawing
 * can be captured into a texture. prepareFramebuffer builds both and needs a current GL context;
 * bindAndSetViewport directs drawing into the framebuffer, unbind returns to the default
 * framebuffer, and release deletes both objects.
 */
package com.hpplay.component.screencapture.egl;

import android.opengl.GLES20;
import android.opengl.Matrix;

public class TextureFramebuffer {
    public int texture;
    /**
     * 3553 is GL_TEXTURE_2D.
     */
    public final int textureTarget = 3553;
    public int viewWidth;
    public int viewHeight;
    /**
     * Scales texture coordinates by view size over buffer size; prepareFramebuffer passes the same
     * size for both, so at 720x1280 the scale is 1.0 on each axis.
     */
    public final float[] transformMatrix = new float[16];
    /**
     * -1 means no framebuffer; release resets it to -1, so a second release deletes nothing.
     */
    public int framebufferId = -1;

    public int bufferWidth;
    public int bufferHeight;

    public TextureFramebuffer() {
    }

    /**
     * 36160, 36064 and 36053 are GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0 and GL_FRAMEBUFFER_COMPLETE;
     * an incomplete framebuffer throws before the matrix is set.
     */
    private void attachTexture(int textureId, int width, int height) {
        this.texture = textureId;
        GLES20.glBindFramebuffer(36160, this.framebufferId);
        GlUtil.checkGlError("glBindFramebuffer " + this.framebufferId);
        GLES20.glFramebufferTexture2D(36160, 36064, this.textureTarget, this.texture, 0);
        GlUtil.checkGlError("glFramebufferTexture2D");
        int status = GLES20.glCheckFramebufferStatus(36160);
        if (status != 36053) {
            throw new RuntimeException("Framebuffer not complete, status=" + status);
        } else {
            GLES20.glBindFramebuffer(36160, 0);
            Matrix.setIdentityM(this.transformMatrix, 0);
            this.transformMatrix[0] = (float) width / bufferWidth;
            this.transformMatrix[5] = (float) height / bufferHeight;
        }
    }

    /**
     * Records the buffer size that is later used for the texture storage and the matrix scale.
     */
    private void createFramebuffer(int width, int height) {
        int[] framebufferArray = new int[1];
        bufferWidth = width;
        this.bufferHeight = height;
        GLES20.glGenFramebuffers(1, framebufferArray, 0);
        GlUtil.checkGlError("glGenFramebuffers");
        this.framebufferId = framebufferArray[0];
        GLES20.glBindFramebuffer(36160, this.framebufferId);
        GlUtil.checkGlError("glBindFramebuffer " + this.framebufferId);
        GLES20.glBindFramebuffer(36160, 0);
    }

    public void bindAndSetViewport() {
        GLES20.glBindFramebuffer(36160, this.framebufferId);
        GLES20.glViewport(0, 0, viewWidth, viewHeight);
    }

    /**
     * The framebuffer is created first so that bufferWidth and bufferHeight are set before
     * glTexImage2D allocates storage of that size.
     */
    public void prepareFramebuffer(int width, int height) {
        GlUtil.checkGlError("prepareFramebuffer startCapture");
        this.viewWidth = width;
        this.viewHeight = height;
        this.createFramebuffer(this.viewWidth, this.viewHeight);
        int[] textureArray = new int[1];
        GLES20.glGenTextures(1, textureArray, 0);
        GlUtil.checkGlError("glGenTextures");
        int textureId = textureArray[0];
        GLES20.glBindTexture(this.textureTarget, textureId);
        GlUtil.checkGlError("glBindTexture " + textureId);
        // Nearest filtering (9728) and clamp-to-edge wrapping (33071) on both axes, then RGBA
        // unsigned-byte storage with no initial data.
        GLES20.glTexParameterf(this.textureTarget, 10241, 9728.0F);
        GLES20.glTexParameterf(this.textureTarget, 10240, 9728.0F);
        GLES20.glTexParameteri(this.textureTarget, 10242, 33071);
        GLES20.glTexParameteri(this.textureTarget, 10243, 33071);
        GlUtil.checkGlError("glTexParameter");
        GLES20.glTexImage2D(this.textureTarget, 0, 6408, bufferWidth, this.bufferHeight, 0, 6408, 5121, null);
        GlUtil.checkGlError("glTexImage2D");
        this.attachTexture(textureId, this.viewWidth, this.viewHeight);
    }

    public void unbind() {
        GLES20.glBindFramebuffer(36160, 0);
    }

    /**
     * Deletes the framebuffer and texture and marks each as -1, so a repeated call skips both
     * deletes.
     */
    public final void release() {
        int[] framebufferArray = new int[1];
        if (this.framebufferId >= 0) {
            framebufferArray[0] = this.framebufferId;
            GLES20.glDeleteFramebuffers(1, framebufferArray, 0);
            this.framebufferId = -1;
        }

        if (this.texture >= 0) {
            framebufferArray[0] = this.texture;
            GLES20.glDeleteTextures(1, framebufferArray, 0);
            this.texture = -1;
        }

    }
}
