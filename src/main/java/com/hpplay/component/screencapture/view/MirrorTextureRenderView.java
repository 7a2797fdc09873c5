/*
 * TextureView that draws the mirror image with a GlMirrorRenderer driven by a MirrorEglCore. The
 * constructors taking an EGLContext build the renderer, create the core in render-when-dirty mode
 * and register a SurfaceTexture listener. When the texture becomes available it is wrapped in a
 * new Surface, bound to the core with that context, and rendering starts. Texture id and matrix
 * calls go straight to the renderer. Only those constructors call init, so an instance built from
 * XML attributes has no core or renderer and ignores the setters.
 */
package com.hpplay.component.screencapture.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.egl.GlMirrorRenderer;
import com.hpplay.component.screencapture.egl.MirrorEglCore;
import com.hpplay.component.screencapture.egl.MirrorTextureRender;

/**
 * TextureView 渲染镜像
 */
public class MirrorTextureRenderView extends TextureView implements MirrorRenderView{
    public static final String TAG = "MirrorTextureRenderView";
    public MirrorEglCore mMirrorEglCore;
    public MirrorTextureRender mMirrorRender;
    public MirrorTextureRenderView(Context context, EGLContext context1, int width, int height) {
        this(context, context1, width, height, 0);
    }

    /**
     * Sets the EGLContext before init, so it is in place when the texture becomes available.
     */
    public MirrorTextureRenderView(Context context, EGLContext context1, int width, int height, int rotation) {
        this(context, null);
        mEglContext = context1;
        mMirrorRender = new GlMirrorRenderer(width, height, rotation);
        init();
    }

    public MirrorTextureRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorTextureRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        mMirrorEglCore = new MirrorEglCore();
        mMirrorEglCore.setRenderer(mMirrorRender);
        // Uses GLSurfaceView's render-when-dirty constant, so the core draws on request rather
        // than continuously.
        mMirrorEglCore.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setSurfaceTextureListener(surfaceTextureListener);
    }

    @Override
    public MirrorEglCore getMirrorEglCore() {
        return mMirrorEglCore;
    }

    @Override
    public void setTexMatrix(float[] matrix) {
        if (mMirrorRender != null) {
            mMirrorRender.setTexMatrix(matrix);
        }
    }

    @Override
    public void setTextureId(int inputTextureId) {
        if (mMirrorRender != null) {
            mMirrorRender.setTextureId(inputTextureId);
        }
    }

    public SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            CLog.i(TAG, ">>>>>onSurfaceTextureAvailable>>>>>");
            if (mMirrorEglCore != null) {
                // A new Surface wraps each SurfaceTexture handed to the listener.
                Surface s = new Surface(surface);
                mMirrorEglCore.setSurfaceWithContext(s, mEglContext);
                mMirrorEglCore.startRendering();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            CLog.i(TAG, ">>>>>onSurfaceTextureSizeChanged>>>>>");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            CLog.i(TAG, ">>>>>onSurfaceTextureDestroyed>>>>>");
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            CLog.i(TAG, ">>>>>onSurfaceTextureUpdated>>>>>");

        }
    };

    public EGLContext mEglContext;
}
