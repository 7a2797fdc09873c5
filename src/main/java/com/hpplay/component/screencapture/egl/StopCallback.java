package com.hpplay.component.screencapture.egl;

/**
 * Told on the render thread once the render loop of a MirrorEglCore has ended.
 */
public interface StopCallback {
    void onStop();
}
