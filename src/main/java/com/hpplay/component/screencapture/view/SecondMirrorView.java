/*
 * RelativeLayout that shows the mirror image on a second screen. showMirror makes the layout
 * visible, creates a new render view of the chosen type, removes the old children and posts the
 * attach to the main thread; the new view's surface callback then starts EGL rendering. hide sets
 * the hidden flag, releases the current view's EGL core and sets the layout to GONE, while release
 * only asks the core for one more draw. The texture id and matrix setters go to the current render
 * view and do nothing before the first showMirror.
 */
package com.hpplay.component.screencapture.view;

import android.content.Context;
import android.opengl.EGLContext;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.hpplay.component.common.utils.CLog;

/**
 * 用于第二屏投镜像显示
 */
public class SecondMirrorView extends RelativeLayout {
    public static final String TAG = "SecondMirrorView";
    /**
     * SurfaceView 渲染
     */
    public static final int TYPE_SURFACE = 1;
    /**
     * TextureView 渲染
     */
    public static final int TYPE_TEXTURE = 2;
    public boolean hidden;
    public MirrorRenderView renderView;
    /**
     * Any value other than TYPE_TEXTURE gives the SurfaceView implementation; it is read only when
     * showMirror builds a view.
     */
    public int renderViewType = TYPE_SURFACE; //渲染类型
    public Context context;

    public SecondMirrorView(Context context) {
        this(context, null);
    }

    public SecondMirrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondMirrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void release() {
        // Only requests a draw from the current core; it frees nothing.
        if (renderView != null && renderView.getMirrorEglCore() != null) {
            renderView.getMirrorEglCore().requestDraw();
        }
    }

    /**
     * 显示二屏镜像界面
     *
     * @param eglContext opengl渲染相关
     * @param width      镜像画面宽度
     * @param height     镜像画面高度
     */
    public void showMirror(EGLContext eglContext, int width, int height) {
        hidden = false;
        this.setVisibility(VISIBLE);
        // A new render view is created on every call, replacing the previous reference.
        renderView = (renderViewType == TYPE_TEXTURE) ?
                new MirrorTextureRenderView(context, eglContext, width, height) :
                new MirrorSurfaceRenderView(context, eglContext, width, height);

        // The old children are removed right away, while adding the new view is posted to the main
        // thread.
        removeAllViews();
        //保证在主线程
        if (Build.VERSION.SDK_INT >= 28) {
            context.getMainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    attachRenderView(SecondMirrorView.this);
                }
            });
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    attachRenderView(SecondMirrorView.this);
                }
            });
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public void hide() {
        hidden = true;
        if (renderView != null && renderView.getMirrorEglCore() != null) {
            renderView.getMirrorEglCore().release();
        }
        this.setVisibility(GONE);
    }

    public Object getRenderView() {
        return renderView;
    }

    /**
     * 设置镜像显示的渲染类型
     *
     * @param renderViewType {@see #TYPE_SURFACE} or {@see #TYPE_TEXTURE}
     */
    public void setRenderViewType(int renderViewType) {
        this.renderViewType = renderViewType;
    }

    public void setTexMatrix(float[] matrix) {
        if (renderView != null) {
            renderView.setTexMatrix(matrix);
        }
    }

    public void setTextureId(int inputTextureId) {
        if (renderView != null) {
            renderView.setTextureId(inputTextureId);
        }
    }

    /**
     * Static entry point for the posted runnables.
     */
    public static void attachRenderView(SecondMirrorView view) {
        view.addRenderView();
    }

    private void addRenderView() {
        try {
            // -1 is LayoutParams.MATCH_PARENT, so the render view fills the layout.
            LayoutParams params = new LayoutParams(-1, -1);
            // Both render view types are Views, so the cast holds; a failed add is only logged.
            addView((View) renderView, params);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }
}
