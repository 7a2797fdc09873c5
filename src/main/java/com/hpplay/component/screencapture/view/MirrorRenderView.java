/*
 * Common interface of the SurfaceView and TextureView mirror displays, exposing their EGL core and
 * passing the source texture id and sampling matrix to the renderer.
 */
package com.hpplay.component.screencapture.view;

import com.hpplay.component.screencapture.egl.MirrorEglCore;

public interface MirrorRenderView {
    MirrorEglCore getMirrorEglCore();

    /**
     * @param inputTextureId 采样时需要的TextureId
     */
    void setTextureId(int inputTextureId);

    /**
     * 视频流的采样矩阵
     *
     * @param matrix 采样矩阵
     */
    void setTexMatrix(float[] matrix);

}
