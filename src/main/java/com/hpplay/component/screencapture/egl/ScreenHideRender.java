/*
 * Reuses the watermark drawing path to paint one bitmap, given through setHideBitmap(), over the
 * mirrored frame; MirrorTextureRender draws it only while the screen is marked hidden.
 */
package com.hpplay.component.screencapture.egl;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

public class ScreenHideRender extends WatermarkRender {
    public static final String TAG = "ScreenHideRender";

    public ScreenHideRender(int vw, int vh, int rotation) {
        super(vw, vh, rotation);
        // Only left and top are set, to the video width and height; right and bottom stay 0.
        rect = new Rect();
        rect.left = vw;
        rect.top = vh;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        // The surface size is ignored for projection: a unit ortho turned 180° about z and then
        // about x, whose net effect maps x to -x and keeps y.
        Matrix.orthoM(mvpMatrix2, 0, -1f, 1f, -1f, 1f, -1f, 1f);
        Matrix.rotateM(mvpMatrix2, 0, 180, 0f, 0f, 1f);
        Matrix.rotateM(mvpMatrix2, 0, 180, 1f, 0f, 0f);
        GLES20.glViewport(0, 0, width, height);
    }

    public void setHideBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
    }
}
