/*
 * SurfaceView that draws the mirror image with a GlMirrorRenderer driven by a MirrorEglCore. The
 * constructors taking an EGLContext build the renderer, create the core in render-when-dirty mode
 * and register a holder callback; once the surface exists, the core is bound to it with that
 * context and rendering starts. Texture id and matrix calls go straight to the renderer. Only
 * those constructors call init, so an instance built from XML attributes has no core or renderer
 * and ignores the setters.
 */
package com.hpplay.component.screencapture.view;

import android.content.Context;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.egl.GlMirrorRenderer;
import com.hpplay.component.screencapture.egl.MirrorEglCore;
import com.hpplay.component.screencapture.egl.MirrorTextureRender;

/**
 * SurfaceView 渲染镜像
 */
public class MirrorSurfaceRenderView extends SurfaceView implements MirrorRenderView{
    public static final String TAG = "MirrorSurfaceRenderView";
    public MirrorEglCore mMirrorEglCore;
    public MirrorTextureRender mMirrorRender;

    /**
     * Rotation defaults to 0.
     */
    public MirrorSurfaceRenderView(Context context, EGLContext context1, int width, int height) {
        this(context, context1, width, height, 0);
    }

    public MirrorSurfaceRenderView(Context context, EGLContext context1, int width, int height, int rotation) {
        // Chains to the attribute constructor with no attributes before the EGL fields are set.
        this(context, null);
        mEglContext = context1;
        mMirrorRender = new GlMirrorRenderer(width, height, rotation);
        init();
    }

    public MirrorSurfaceRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MirrorSurfaceRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        mMirrorEglCore = new MirrorEglCore();
        mMirrorEglCore.setRenderer(mMirrorRender);
        // Uses GLSurfaceView's render-when-dirty constant, so the core draws on request rather
        // than continuously.
        mMirrorEglCore.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        getHolder().addCallback(callback);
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

    /**
     * Only surface creation acts; change and destruction just log, and the EGL core is released
     * elsewhere.
     */
    public SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            CLog.i(TAG, ">>>>>surfaceCreated>>>>>");
            Surface surface = holder.getSurface();
            if (mMirrorEglCore != null) {
                // Binds the holder's surface with the EGLContext given at construction, then
                // starts rendering.
                mMirrorEglCore.setSurfaceWithContext(surface, mEglContext);
                mMirrorEglCore.startRendering();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            CLog.i(TAG, ">>>>>surfaceChanged>>>>>");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            CLog.i(TAG, ">>>>>surfaceDestroyed>>>>>");
        }
    };

    public EGLContext mEglContext;

}
