/*
 * Drives an OpenGL ES render loop on its own thread that draws into an Android Surface at a target
 * frame rate, optionally sharing an existing EGL context. Callers set the surface, renderer,
 * callbacks, fps and render mode on MirrorEglCore, then call startRendering, which starts
 * RenderThread; the thread reads these fields back through the static getters and a weak
 * reference. The thread builds the EGL context, lets the renderer set up, creates the window
 * surface and draws one frame at once. After that it draws either on a fixed interval or only when
 * requestDraw is called. release asks the thread to quit; on exit it frees EGL and then notifies
 * the stop callback and the encoder callback.
 */
package com.hpplay.component.screencapture.egl;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.encode.EncoderCallback;
import com.hpplay.component.screencapture.encode.MirrorEncoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

@TargetApi(21)
public class MirrorEglCore {
    public static final String TAG = "MirrorEglCore";
    public Surface surface;
    public EGLContext eglContext;
    public StopCallback finishCallback;
    public RenderListener renderer;
    public RenderThread renderThread;
    public EncoderCallback encoderCallback;
    /**
     * Read by the render thread on every loop pass, so a change takes effect on its next
     * iteration; any value other than the two constants below makes the thread release EGL and
     * stop.
     */
    public int renderMode = RENDER_MODE_CONTINUOUSLY;
    /**
     * Frames per second used to derive the wait between frames; RenderThread turns 30 into a 33 ms
     * interval plus a sub-millisecond remainder.
     */
    public int fps = 30;
    public boolean pauseEncoder;
    public static final int RENDER_MODE_WHEN_DIRTY = 0;
    public static final int RENDER_MODE_CONTINUOUSLY = 1;

    public MirrorEglCore() {
    }

    /**
     * Recomputes the frame interval from the current fps before waking the thread, so a draw
     * requested right after an fps change uses the new pacing.
     */
    public void requestRender() {
        if (renderThread != null) {
            CLog.i(TAG, "=======updateFps requestRender====");
            renderThread.refreshFrameInterval();
            if (renderThread != null) {
                renderThread.requestDraw();
            }
        }
    }

    /**
     * Before the thread exists the value is only stored, and the RenderThread constructor picks it
     * up; afterwards the interval is recomputed only when the value actually changes.
     */
    public void setFps(int fps) {
        CLog.i(TAG, "======setFps==" + this.fps + " isPauseEncoder :" + pauseEncoder);
        if (renderThread != null && this.fps != fps) {
            this.fps = fps;
            renderThread.refreshFrameInterval();
        } else if (renderThread == null) {
            this.fps = fps;
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /**
     * The context, if set, is passed to the EglCore built when the thread starts, so it has to be
     * set before startRendering.
     */
    public void setSurfaceWithContext(Surface mirrorSurface, EGLContext context) {
        this.surface = mirrorSurface;
        this.eglContext = context;
    }

    public void setFinishCallback(StopCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void setRenderer(RenderListener renderer) {
        this.renderer = renderer;
    }

    public void setEncoderCallback(EncoderCallback encoderCallback) {
        this.encoderCallback = encoderCallback;
    }

    public void setPauseEncoder(boolean pauseEncoder) {
        this.pauseEncoder = pauseEncoder;
    }


    /**
     * Creates a new thread on each call; createPending makes the first loop pass call
     * onSurfaceCreated and create the window surface from the surface set beforehand, so the
     * surface, renderer and finish callback should be set first.
     */
    public void startRendering() {
        renderThread = new RenderThread(new WeakReference(this));
        renderThread.setFinishCallback(finishCallback);
        renderThread.createPending = true;
        renderThread.start();
    }

    /**
     * Requires setRenderer to have been called first, otherwise it throws RuntimeException.
     */
    public void setRenderMode(int mode) {
        CLog.i(TAG, "++++++++++++++++renderMode+++++++++++++++++" + mode);
        if (renderer == null) {
            throw new RuntimeException("must set render before");
        }
        this.renderMode = mode;
    }

    public boolean isRenderModeWhenDirty() {
        return this.renderMode == RENDER_MODE_WHEN_DIRTY;
    }

    public void requestDraw() {
        if (renderThread != null) {
            renderThread.requestDraw();
        }
    }

    public void makeCurrent() {
        if (renderThread != null) {
            renderThread.makeCurrent();
        }
    }

    /**
     * Valid only after startRendering and before release, since it dereferences renderThread; it
     * returns null until the thread has built its EglCore.
     */
    public EGLContext getEglContext() {
        return renderThread.getEglContext();
    }

    /**
     * Only signals the thread to stop; EGL teardown and the callbacks happen later on the render
     * thread. encoderCallback is left in place, so the thread can still report
     * onRenderThreadFinished, while the cleared renderer makes any further drawFrame call do
     * nothing.
     */
    public void release() {
        if (renderThread != null) {
            renderThread.quit();
        }
        eglContext = null;
        renderThread = null;
        renderer = null;
        finishCallback = null;
    }

    /**
     * Static accessors RenderThread uses to read the owner's current settings through its weak
     * reference.
     */
    public static int getRenderMode(MirrorEglCore mirrorEglCore) {
        return mirrorEglCore.renderMode;
    }

    public static int getFps(MirrorEglCore mirrorEglCore) {
        return mirrorEglCore.fps;
    }

    public static Surface getSurface(MirrorEglCore mirrorEglCore) {
        return mirrorEglCore.surface;
    }

    /**
     * Owns the EglCore, the 1x1 pbuffer and the window surface, and runs the draw loop; other
     * threads reach it through the drawRequested flag, drawLock and quitRequested.
     */
    public static class RenderThread extends Thread {
        public WeakReference<MirrorEglCore> ownerRef;
        public StopCallback finishCallback;
        /**
         * Set before drawLock is notified so that a request made while the thread is busy is not
         * lost: the loop checks the flag before it waits.
         */
        public final AtomicBoolean drawRequested = new AtomicBoolean();
        public final Object drawLock = new Object();
        public final Object waitLock = new Object();
        /**
         * Checked only at the top of each loop pass, so a quit takes effect after the current
         * draw, wait or sleep finishes.
         */
        public boolean quitRequested = false;
        public boolean createPending = false;
        public boolean sizeChangePending = false;
        public boolean initialFrameDrawn = false;
        public int viewWidth;
        public int viewHeight;
        public EglCore eglCore = null;
        /**
         * Whole milliseconds between frames; frameIntervalNanosRemainder holds the fractional part
         * in nanoseconds, and both are passed to wait and sleep.
         */
        public int frameIntervalMs = 33;
        public int frameIntervalNanosRemainder = 0;
        @SuppressLint({"NewApi"})
        public EGLSurface windowSurface = EGL14.EGL_NO_SURFACE;
        public EGLSurface pbufferSurface;
        /**
         * lastFpsTimeMs starts the current 3 s fps logging window; lastDrawTimeMs and
         * lastCheckTimeMs measure the gap between frames.
         */
        public long lastFpsTimeMs;
        public long lastDrawTimeMs = 0L;
        public long lastCheckTimeMs = 0L;
        public int frameCount;

        public RenderThread(WeakReference<MirrorEglCore> ref) {
            this.setName(MirrorEglCore.TAG);
            this.ownerRef = ref;
            this.updateFrameInterval();
        }

        public void setFinishCallback(StopCallback finishListener) {
            this.finishCallback = finishListener;
        }

        /**
         * 12375 and 12374 are EGL_WIDTH and EGL_HEIGHT, so the view size comes from the real
         * window surface, and notifySurfaceChanged later hands that size to the renderer. Throws
         * if a window surface already exists.
         */
        public void createWindowSurface(Object surface) {
            if (this.windowSurface != EGL14.EGL_NO_SURFACE) {
                throw new IllegalStateException("surface already created");
            } else {
                this.windowSurface = this.eglCore.createWindowSurface(surface);
                this.viewWidth = this.eglCore.querySurface(this.windowSurface, 12375);
                this.viewHeight = this.eglCore.querySurface(this.windowSurface, 12374);
                CLog.d(MirrorEglCore.TAG, String.format("createWindowSurface:size(%d,%d)", this.viewWidth, this.viewHeight));
            }
        }

        /**
         * Binds the window surface and resets the viewport to its full size; drawFrame calls this
         * before every onDrawFrame.
         */
        public void makeCurrent() {
            if (this.windowSurface != null) {
                this.eglCore.makeCurrent(this.windowSurface);
                GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
            }
        }

        /**
         * The flag is set outside the lock, and notifyAll runs inside it because wait/notify
         * requires holding the monitor.
         */
        public void requestDraw() {
            try {
                this.drawRequested.set(true);
                synchronized (this.drawLock) {
                    this.drawLock.notifyAll();
                }
            } catch (Exception e) {
                CLog.w(MirrorEglCore.TAG, e);
            }
        }

        public void refreshFrameInterval() {
            this.updateFrameInterval();
        }

        public void quit() {
            this.quitRequested = true;
            this.requestDraw();
        }

        /**
         * Example at 30 fps: 1000/30 gives 33 ms; 1000f/30 prints as 33.333332, the digits after
         * the point give 0.333332, and times 1e6 that is 333332 ns. At 25 fps the float is 40.0,
         * so the remainder is 0. An fps of 0 throws in the integer division, which is caught and
         * leaves the previous interval. Does nothing once the owner is gone.
         */
        private void updateFrameInterval() {
            try {
                if (this.ownerRef == null || this.ownerRef.get() == null) {
                    return;
                }
                this.frameIntervalMs = 1000 / MirrorEglCore.getFps(this.ownerRef.get());
                // fractional part of the interval in milliseconds, converted to nanoseconds
                String[] s = String.valueOf(1000.0F / (float) MirrorEglCore.getFps(this.ownerRef.get())).split("\\.");
                this.frameIntervalNanosRemainder = (int) (Float.parseFloat("0." + s[1]) * 1000000.0F);
            } catch (Exception e) {
                CLog.w(MirrorEglCore.TAG, e);
            }

        }

        /**
         * Runs on the first loop pass where a renderer is set: onSurfaceCreated is called while
         * the 1x1 pbuffer is current, and only then is the window surface created. While no
         * renderer is set it is retried on every pass.
         */
        private void notifyCreated() {
            if (this.createPending && this.ownerRef.get().renderer != null) {
                CLog.i(MirrorEglCore.TAG, "  start draw onCreate ");
                this.createPending = false;
                this.ownerRef.get().renderer.onSurfaceCreated();
                this.createWindowSurface(MirrorEglCore.getSurface(ownerRef.get()));
            }

        }

        /**
         * sizeChangePending is set at thread start, so this fires once with the size read in
         * createWindowSurface; it runs after notifyCreated, by which point that size is known.
         */
        private void notifySurfaceChanged(int width, int height) {
            if (this.sizeChangePending && this.ownerRef.get().renderer != null) {
                CLog.i(MirrorEglCore.TAG, "  start draw onChange    " + width + "   " + height);
                this.sizeChangePending = false;
                this.ownerRef.get().renderer.onSurfaceChanged(width, height);
            }

        }

        private void notifyRenderStart() {
            if (this.ownerRef.get().renderer != null) {
                this.ownerRef.get().renderer.onRenderStart();
            }
        }

        /**
         * Does nothing if release has cleared the renderer or the EGL core is gone.
         */
        private void drawFrame() throws Exception {
            if (this.ownerRef.get().renderer != null && this.eglCore != null) {
                ++this.frameCount;
                // Every 3 s this logs the average rate (frames counted divided by 3) and
                // recomputes the interval, so the pacing follows the current fps at least that
                // often.
                if (System.currentTimeMillis() - this.lastFpsTimeMs >= 3000L) {
                    this.lastFpsTimeMs = System.currentTimeMillis();
                    CLog.i(MirrorEglCore.TAG, "  ---------- frame fps : " + this.frameCount / 3 + "  " + MirrorEglCore.getFps(this.ownerRef.get()) + "  mIntervalMs " + this.frameIntervalMs + "   " + this.frameIntervalNanosRemainder);
                    this.frameCount = 0;
                    this.updateFrameInterval();
                }

                // At 2 fps or lower (an interval of 500 ms or more), every frame is logged.
                if (this.frameIntervalMs >= 500) {
                    CLog.i(MirrorEglCore.TAG, "  ---------- frame fps : " + this.frameCount + "  " + MirrorEglCore.getFps(this.ownerRef.get()) + "  mIntervalMs " + this.frameIntervalMs + "   " + this.frameIntervalNanosRemainder);
                }

                this.makeCurrent();
                this.ownerRef.get().renderer.onDrawFrame();
                if (!this.initialFrameDrawn) {
                    this.ownerRef.get().renderer.onDrawFrame();
                }

                if (this.windowSurface == null) {
                    throw new Exception("  mEglSurface is null !!!");
                }
                // Stamps the frame with the current monotonic time before the swap, except when
                // the capture scene reported by MirrorEncoder is 2.
                if (MirrorEncoder.getCaptureScene() != 2) {
                    this.eglCore.setPresentationTime(this.windowSurface, System.nanoTime());
                }
                this.eglCore.swapBuffers(this.windowSurface);
            }
        }

        /**
         * Returns true when it had to wait, and the caller then skips the draw. Example at 33 ms:
         * a request 10 ms after the last draw waits 23 ms plus the nanosecond remainder and draws
         * nothing, while one 40 ms after draws at once. If the clock has gone back since the last
         * check, the last draw time is reset to now, so the full interval is waited.
         */
        private boolean waitForNextFrame() throws InterruptedException {
            boolean waitTime;
            synchronized (this.waitLock) {
                long curTimeMs = System.currentTimeMillis();
                long drawTime = curTimeMs - this.lastDrawTimeMs;
                if (curTimeMs < this.lastCheckTimeMs) {
                    curTimeMs = System.currentTimeMillis();
                    this.lastDrawTimeMs = curTimeMs;
                    drawTime = curTimeMs - this.lastDrawTimeMs;
                }

                this.lastCheckTimeMs = curTimeMs;
                if (drawTime < (long) this.frameIntervalMs) {
                    waitTime = true;
                    this.waitLock.wait((long) this.frameIntervalMs - drawTime, this.frameIntervalNanosRemainder);
                } else {
                    waitTime = false;
                }
            }

            return waitTime;
        }

        public EGLContext getEglContext() {
            return this.eglCore != null ? this.eglCore.getEglContext() : null;
        }

        public void releaseEgl() {
            CLog.i(MirrorEglCore.TAG, "egl core release");
            if (this.eglCore != null) {
                this.eglCore.release(this.windowSurface, this.pbufferSurface);
            }
        }

        /**
         * Each pass runs the quit check, then the one-time create and size callbacks, then either
         * the first frame or a mode-specific draw. The loop ends on quit, an unknown render mode
         * or any exception, and each of these releases EGL before the callbacks below run.
         */
        @Override
        public void run() {
            super.run();
            this.initialFrameDrawn = false;
            this.sizeChangePending = true;

            try {
                // Uses the owner's shared context if one was set; the pbuffer is made current so
                // that GL calls in onSurfaceCreated have a context before any window surface
                // exists.
                this.eglCore = new EglCore(this.ownerRef.get().eglContext, 2);
                this.pbufferSurface = this.eglCore.createOffscreenSurface(1, 1);
                this.eglCore.makeCurrent(this.pbufferSurface);
                CLog.i(MirrorEglCore.TAG, "egl core start running");

                try {
                    while (true) {
                        if (this.quitRequested) {
                            this.releaseEgl();
                            break;
                        }

                        this.notifyCreated();
                        this.notifySurfaceChanged(this.viewWidth, this.viewHeight);

                        if (!this.initialFrameDrawn) {
                            // the first frame is drawn right away, whatever the render mode
                            this.notifyRenderStart();
                            this.drawFrame();
                            this.initialFrameDrawn = true;
                            continue;
                        }

                        // When-dirty mode: block until requestDraw sets the flag, clear it, then
                        // draw only if a full interval has passed since the last draw; otherwise
                        // wait out the rest and go back to waiting for the next request.
                        if (MirrorEglCore.getRenderMode(this.ownerRef.get()) == 0) {
                            synchronized (this.drawLock) {
                                if (!this.drawRequested.get()) {
                                    this.drawLock.wait();
                                }
                            }

                            this.drawRequested.set(false);
                            this.notifyRenderStart();
                            if (!this.waitForNextFrame()) {
                                this.lastDrawTimeMs = System.currentTimeMillis();
                                this.drawFrame();
                            }
                        } else if (MirrorEglCore.getRenderMode(this.ownerRef.get()) == 1) {
                            this.lastDrawTimeMs = System.currentTimeMillis();
                            this.notifyRenderStart();
                            this.drawFrame();
                            this.lastCheckTimeMs = System.currentTimeMillis();
                            long diff = this.lastCheckTimeMs - this.lastDrawTimeMs;
                            long time;
                            int n;
                            if (diff > (long) this.frameIntervalMs) {
                                time = 0L;
                                n = this.frameIntervalNanosRemainder;
                            } else {
                                time = (long) this.frameIntervalMs - diff;
                                n = this.frameIntervalNanosRemainder;
                            }

                            Thread.sleep(time, n);
                        } else {
                            CLog.i(MirrorEglCore.TAG, "mRenderMode is wrong value");
                            this.releaseEgl();
                            break;
                        }
                    }
                } catch (Exception e) {
                    CLog.w(MirrorEglCore.TAG, e);
                    try {
                        this.releaseEgl();
                    } catch (Exception releaseError) {
                        CLog.w(MirrorEglCore.TAG, releaseError);
                    }
                }

                // Runs after a normal exit or a loop exception, but not if building the EGL core
                // or pbuffer failed, since that goes to the outer catch.
                if (this.finishCallback != null) {
                    this.finishCallback.onStop();
                    this.finishCallback = null;
                }
            } catch (Exception e) {
                CLog.w(MirrorEglCore.TAG, e);
            }

            // Reached even when setup failed; if the owner has already been collected, nothing is
            // notified.
            if (this.ownerRef.get() != null && this.ownerRef.get().encoderCallback != null) {
                this.ownerRef.get().encoderCallback.onRenderThreadFinished();
                this.ownerRef.get().encoderCallback = null;
            }

            // Drops references so the finished thread holds neither the EGL core nor its owner.
            this.eglCore = null;
            this.ownerRef = null;
        }

    }

}
