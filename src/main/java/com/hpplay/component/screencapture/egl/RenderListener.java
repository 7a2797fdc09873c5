package com.hpplay.component.screencapture.egl;

/**
 * A renderer that MirrorEglCore drives on its render thread. The four callbacks of the render loop
 * map onto the renderer's own steps: set up GL objects once, follow the surface size, latch the
 * newest frame, and draw it.
 */
public interface RenderListener {
    void prepare();

    void updateTexImage();

    void draw();

    void onSizeChanged(int width, int height);

    default void onSurfaceCreated() {
        prepare();
    }

    default void onSurfaceChanged(int width, int height) {
        onSizeChanged(width, height);
    }

    default void onRenderStart() {
        updateTexImage();
    }

    default void onDrawFrame() {
        draw();
    }
}
