package com.hpplay.component.screencapture.encode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.egl.MirrorEglCore;
import com.hpplay.component.screencapture.egl.MirrorTextureRender;
import com.hpplay.component.screencapture.egl.RenderListener;
import com.hpplay.component.screencapture.view.SecondMirrorView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Video path of one mirror session. The VirtualDisplay draws into the SurfaceTexture of a
 * MirrorTextureRender; a MirrorEglCore render thread draws that texture into the input Surface of
 * a MediaCodec encoder (CodecEncoder), whose output a VideoEncoder hands to the capture callback.
 * For the "RGB" type the VirtualDisplay draws into the CodecEncoder's ImageReader and raw RGBA
 * frames go out instead.
 */
public class MirrorEncoder implements EncoderCallback {
    public static final String TAG = "MirrorEncoder";
    /**
     * Capture scenes: the screen is encoded, or frames come encoded from outside and the render
     * thread only feeds local views, where presentation timestamps mean nothing.
     */
    public static final int SCENE_SCREEN = 1;
    public static final int SCENE_EXTERNAL = 2;
    public static int captureScene = SCENE_SCREEN;

    public String mimeType = "video/avc";
    public int bitrate = 4 * 1024 * 1024;
    public int frameRate = 30;
    public int frameInterval = 1;
    public int rotation;
    public int renderMode = MirrorEglCore.RENDER_MODE_WHEN_DIRTY;
    public boolean crop;
    public boolean yuvCallback;
    public String dumpPath;

    public int width;
    public int height;
    public IScreenCaptureCallbackListener listener;
    public Handler stopHandler;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public VirtualDisplay display;
    public CodecEncoder codec;
    public VideoEncoder videoEncoder;
    public ImageFrameListener frameListener;
    public MirrorEglCore eglCore;
    public MirrorTextureRender render;
    public volatile SecondMirrorView secondView;
    public volatile String shotPath;
    public volatile boolean released;

    public MirrorEncoder(IScreenCaptureCallbackListener listener, Handler stopHandler) {
        this.listener = listener;
        this.stopHandler = stopHandler;
    }

    public static int getCaptureScene() {
        return captureScene;
    }

    public static void setCaptureScene(int scene) {
        captureScene = scene;
    }

    /**
     * Starts codec and render thread at width x height and points the display at them; false
     * when the codec cannot be set up.
     */
    public synchronized boolean start(VirtualDisplay virtualDisplay, int width, int height) {
        this.display = virtualDisplay;
        this.width = width;
        this.height = height;
        codec = new CodecEncoder();
        try {
            if (dumpPath != null) {
                codec.setDumpStream(new FileOutputStream(dumpPath));
            }
            if ("RGB".equals(mimeType)) {
                frameListener = new ImageFrameListener(width, height, listener);
                codec.setFrameListener(frameListener);
                frameRate = codec.prepare(width, height, bitrate, frameRate, frameInterval, mimeType, false, null);
                display.setSurface(codec.inputSurface);
                return true;
            }
            MediaCodec.Callback callback = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CallbackVideoEncoder callbackEncoder = new CallbackVideoEncoder(listener, codec, stopHandler);
                callback = callbackEncoder;
                videoEncoder = callbackEncoder;
            } else {
                videoEncoder = new ThreadVideoEncoder(listener, codec, stopHandler);
            }
            frameRate = codec.prepare(width, height, bitrate, frameRate, frameInterval, mimeType, false, callback);
            videoEncoder.start();
        } catch (Exception e) {
            CLog.w(TAG, e);
            release();
            return false;
        }
        render = new MirrorTextureRender(width, height, rotation);
        render.setMimeType(mimeType);
        render.configureCrop(crop);
        if (yuvCallback && listener != null) {
            render.setCallbackListener(listener);
        }
        eglCore = new MirrorEglCore();
        eglCore.setSurface(codec.inputSurface);
        final MirrorEglCore core = eglCore;
        render.setFrameAvailableListener(surfaceTexture -> core.requestDraw());
        eglCore.setRenderer(new EncodePass(render));
        eglCore.setRenderMode(renderMode);
        eglCore.setFps(frameRate);
        eglCore.setEncoderCallback(this);
        final MirrorTextureRender pass = render;
        // Runs on the render thread after its EGL context is gone, which took the GL objects.
        eglCore.setFinishCallback(() -> {
            CLog.i(TAG, "render loop stopped");
            if (pass.mSurfaceTexture != null) {
                pass.mSurfaceTexture.release();
            }
            if (pass.surface != null) {
                pass.surface.release();
            }
        });
        eglCore.startRendering();
        return true;
    }

    /**
     * The render steps of the encoder pass: after setup the display gets the texture's Surface;
     * after each frame a second-screen view and a pending screenshot are served.
     */
    public class EncodePass implements RenderListener {
        public final MirrorTextureRender target;

        public EncodePass(MirrorTextureRender target) {
            this.target = target;
        }

        @Override
        public void prepare() {
            target.prepare();
            if (!released && display != null) {
                display.setSurface(target.getSurface());
            }
            if (secondView != null) {
                final SecondMirrorView view = secondView;
                mainHandler.post(() -> showSecondMirror(view));
            }
        }

        @Override
        public void updateTexImage() {
            target.updateTexImage();
        }

        @Override
        public void draw() {
            target.draw();
            SecondMirrorView view = secondView;
            if (view != null && !view.isHidden() && view.renderView != null && view.renderView.getMirrorEglCore() != null) {
                view.setTextureId(target.getTextureId());
                view.setTexMatrix(target.getTexMatrix());
                view.renderView.getMirrorEglCore().requestDraw();
            }
            String path = shotPath;
            if (path != null) {
                shotPath = null;
                saveFrame(path);
            }
        }

        @Override
        public void onSizeChanged(int w, int h) {
            target.onSizeChanged(w, h);
        }
    }

    /**
     * Reads the frame just drawn (current surface, video size) and writes it as PNG, or JPEG when
     * the path ends in .jpg/.jpeg.
     */
    public void saveFrame(String path) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        // GL rows start at the bottom.
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
        String lower = path.toLowerCase();
        boolean jpeg = lower.endsWith(".jpg") || lower.endsWith(".jpeg");
        try (OutputStream out = new FileOutputStream(path)) {
            upright.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
            CLog.i(TAG, "screenshot saved " + path);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        bitmap.recycle();
        upright.recycle();
    }

    /**
     * Asks for the next drawn frame to be saved at filePath; the request lapses after timeOut ms.
     */
    public void screenShot(final String filePath, int timeOut) {
        shotPath = filePath;
        if (eglCore != null) {
            eglCore.requestDraw();
        }
        mainHandler.postDelayed(() -> {
            if (filePath.equals(shotPath)) {
                shotPath = null;
                CLog.w(TAG, "screenshot timed out " + filePath);
            }
        }, Math.max(timeOut, 0));
    }

    public void setSecondMirrorView(SecondMirrorView view) {
        secondView = view;
        if (view != null) {
            showSecondMirror(view);
        }
    }

    /**
     * Main thread: shows the view once the render thread's context exists to share the texture.
     */
    public void showSecondMirror(SecondMirrorView view) {
        MirrorEglCore core = eglCore;
        if (core != null && core.renderThread != null && core.getEglContext() != null && view == secondView) {
            view.showMirror(core.getEglContext(), width, height);
        }
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
        if (eglCore != null) {
            eglCore.setRenderMode(mode);
        }
    }

    public void setFrameRate(int fps) {
        frameRate = fps;
        if (eglCore != null) {
            eglCore.setFps(fps);
        }
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
        if (codec != null) {
            codec.setBitrate(bitrate);
        }
    }

    public void requestKeyFrame() {
        if (codec != null && codec.codec != null) {
            codec.requestKeyFrame();
        }
    }

    public void pause() {
        if (videoEncoder != null) {
            videoEncoder.pause();
        }
        if (frameListener != null) {
            frameListener.setPaused(true);
        }
        if (eglCore != null) {
            eglCore.setPauseEncoder(true);
        }
    }

    public boolean isPaused() {
        return videoEncoder != null ? videoEncoder.isPaused() : frameListener != null && frameListener.isPaused();
    }

    /**
     * Detaches the display, stops the render thread, then frees the codec.
     */
    public synchronized void release() {
        released = true;
        if (display != null) {
            display.setSurface(null);
        }
        if (eglCore != null) {
            eglCore.release();
            eglCore = null;
        }
        if (videoEncoder != null) {
            videoEncoder.markStopped();
            videoEncoder.release(this);
            videoEncoder = null;
        } else if (codec != null) {
            codec.reset();
        }
        final SecondMirrorView view = secondView;
        if (view != null) {
            mainHandler.post(view::hide);
        }
        codec = null;
        render = null;
        frameListener = null;
    }

    @Override
    public void onReleased() {
        CLog.i(TAG, "video encoder released");
        if (listener != null) {
            listener.onReleased();
        }
    }

    /**
     * A render thread that ends without release() cannot feed the encoder any more, so the
     * session is stopped as on an encoder error.
     */
    @Override
    public void onRenderThreadFinished() {
        CLog.i(TAG, "render thread finished, released=" + released);
        if (!released && stopHandler != null) {
            stopHandler.sendMessage(stopHandler.obtainMessage(100, -2, 0, "render thread ended"));
        }
    }
}
