/*
 * Runs one screen-mirroring session and its settings. startCapture takes one of two paths: for the
 * external source it starts an ExternalVideoEncoder that updateVideoData feeds, and for the screen
 * it gets a MediaProjection from the permission result, makes a VirtualDisplay, then starts a
 * MirrorEncoder and the audio capture. Setters store values in fields that startVideo copies into
 * each new MirrorEncoder; some also push the value to a running encoder, and others take effect
 * only through resetEncoder, which rebuilds the video path. The watermark and hide-screen state
 * live in fields and are put back on every new render by applyOverlays. stopCapture releases
 * everything and is reached from the projection's onStop and from MSG_ENCODER_STOPPED, both of
 * which arrive on the main-looper handler.
 */
package com.hpplay.component.screencapture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.MediaFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.hpplay.component.common.ParamsMap;
import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;
import com.hpplay.component.screencapture.egl.MirrorEglCore;
import com.hpplay.component.screencapture.egl.MirrorTextureRender;
import com.hpplay.component.screencapture.encode.AudioCaptureEncoder;
import com.hpplay.component.screencapture.encode.AudioModule;
import com.hpplay.component.screencapture.encode.AudioPcmEncoder;
import com.hpplay.component.screencapture.encode.CodecEncoder;
import com.hpplay.component.screencapture.encode.EncoderConfig;
import com.hpplay.component.screencapture.encode.ExternalVideoEncoder;
import com.hpplay.component.screencapture.encode.MirrorEncoder;
import com.hpplay.component.screencapture.expansion.ExpansionDisplayListener;
import com.hpplay.component.screencapture.view.SecondMirrorView;

/**
 * One mirror session: the MediaProjection and its VirtualDisplay, the video path (MirrorEncoder),
 * the audio capture, frames handed in from outside, the second-screen view and the presentation
 * (expansion) screen. Settings made before startCapture apply when it runs; those made during a
 * capture apply at once or through resetEncoder.
 */
public class ScreenCaptureController {
    public static final String TAG = "ScreenCaptureController";
    public static final String MODE_MIRROR = "mirror";
    public static final String MODE_EXPANSION = "expansion";
    public static final int SOURCE_SCREEN = 1;
    public static final int SOURCE_EXTERNAL = 2;
    /**
     * Posted by resetEncoder when the video path cannot be rebuilt; the handler is also given to
     * each MirrorEncoder, and the message ends the capture.
     */
    public static final int MSG_ENCODER_STOPPED = 100;

    public Context context;
    public DisplayManager displayManager;
    public int retryCount;
    public MediaProjection projection;
    public VirtualDisplay virtualDisplay;
    public MirrorEncoder mirrorEncoder;
    public AudioCaptureEncoder audioEncoder;
    public AudioPcmEncoder pcmEncoder;
    public ExternalVideoEncoder externalEncoder;
    public ExpansionDisplayListener expansionListener;
    public SecondMirrorView secondMirrorView;
    public IScreenCaptureCallbackListener callbackListener;

    public String mimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Read only when startVideo creates the virtual display, which picks the presentation or
     * auto-mirror flag from it.
     */
    public String mirrorMode = MODE_MIRROR;
    public String recordPath;
    public int width;
    public int height;
    public int dpi = 320;
    public int bitrate = 4 * 1024 * 1024;
    public int frameRate = 30;
    public int frameInterval = 1;
    public int sampleRate = 44100;
    public int channelMask = AudioFormat.CHANNEL_IN_STEREO;
    public int rotation;
    public int renderMode = MirrorEglCore.RENDER_MODE_WHEN_DIRTY;
    public int captureSource = SOURCE_SCREEN;
    public int mirrorType = SecondMirrorView.TYPE_SURFACE;
    // 0: raw PCM, 1: AAC
    public int audioType = 1;
    public boolean audioDisabled;
    public boolean mergeAudio;
    /**
     * Read by resetEncoder; on API 34 and up the display is reused whatever this says.
     */
    public boolean displayReuse;
    public boolean cropVideo;
    /**
     * Set to true before startVideo runs, so the failure path through stopCapture still reports a
     * stop and clears the projection.
     */
    public boolean capturing;
    public boolean paused;
    /**
     * Non-null means the hide screen is wanted; applyOverlays puts this bitmap on each new render.
     */
    public Bitmap hideBitmap;
    public Bitmap watermark;
    public Rect watermarkRect;
    public float watermarkX;
    public float watermarkY;
    public boolean watermarkShown;

    /**
     * Main-looper handler shared by the projection callback, the virtual display, the expansion
     * display listener and the encoders, so their callbacks and stopCapture run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ENCODER_STOPPED) {
                CLog.w(TAG, "encoder stopped: " + msg.arg1 + " " + msg.obj);
                stopCapture();
            }
        }
    };

    /**
     * Called when the system or the user ends the projection; the whole session is torn down.
     */
    public final MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
        @Override
        public void onStop() {
            CLog.i(TAG, "projection stopped");
            stopCapture();
        }
    };

    public void init(Context ctx, ParamsMap paramsMap) {
        // Keeps the application context where one exists, so no Activity is held by the
        // controller.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // Replaces the default 320 with the device's real density.
        dpi = context.getResources().getDisplayMetrics().densityDpi;
        EncoderConfig.refreshSourceSize();
    }

    public boolean isCapturing() {
        return capturing;
    }

    /**
     * With a capture running this resumes it (the intent is not needed); otherwise the projection
     * is made from the screen-capture permission result and the session starts.
     */
    public synchronized boolean startCapture(Intent resultIntent) {
        // A second call while capturing works as a resume; resumeEncoder returns at once when
        // nothing is paused.
        if (capturing) {
            resumeEncoder();
            return true;
        }
        // The external path needs neither the intent nor a projection, and onStart is not called
        // on it.
        if (captureSource == SOURCE_EXTERNAL) {
            externalEncoder = new ExternalVideoEncoder();
            externalEncoder.setCallback(callbackListener);
            externalEncoder.start();
            capturing = true;
            return true;
        }
        // context is null until init has run.
        if (resultIntent == null || context == null) {
            return false;
        }
        try {
            MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The intent must be the data of a granted screen-capture permission result; RESULT_OK
            // is passed for it here.
            projection = manager.getMediaProjection(Activity.RESULT_OK, resultIntent);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        if (projection == null) {
            return false;
        }
        // The stop callback is registered on the main handler before any display is made.
        projection.registerCallback(projectionCallback, handler);
        capturing = true;
        if (!startVideo()) {
            stopCapture();
            return false;
        }
        // Audio problems never fail the start; startAudio simply returns.
        startAudio();
        if (callbackListener != null) {
            callbackListener.onStart(SOURCE_SCREEN);
        }
        return true;
    }

    /**
     * Asks EncoderConfig for the encode size after refreshing the source size; if either side
     * comes back non-positive, e.g. {0, 720}, the standard width and height are used instead.
     */
    public int[] encodeSize() {
        EncoderConfig.refreshSourceSize();
        int[] size = EncoderConfig.recalculateSize(false, false, mimeType);
        if (size[0] <= 0 || size[1] <= 0) {
            size = new int[]{EncoderConfig.standardWidth, EncoderConfig.standardHeight};
        }
        return size;
    }

    private boolean startVideo() {
        int[] size = encodeSize();
        width = size[0];
        height = size[1];
        try {
            // The display is made once and later resized, since its mode flag is fixed when it is
            // created.
            if (virtualDisplay == null) {
                int flags = MODE_EXPANSION.equals(mirrorMode) ? DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION
                        : DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
                // Created with no surface; the display is then handed to MirrorEncoder.start along
                // with the size.
                virtualDisplay = projection.createVirtualDisplay(TAG, width, height, dpi, flags, null, null, handler);
            } else {
                virtualDisplay.resize(width, height, dpi);
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
            return false;
        }
        // Each call makes a fresh encoder and copies the current settings into it, so settings
        // changed since the last build take effect here.
        mirrorEncoder = new MirrorEncoder(callbackListener, handler);
        mirrorEncoder.mimeType = mimeType;
        mirrorEncoder.bitrate = bitrate;
        mirrorEncoder.frameRate = frameRate;
        mirrorEncoder.frameInterval = frameInterval;
        mirrorEncoder.rotation = rotation;
        mirrorEncoder.renderMode = renderMode;
        mirrorEncoder.crop = cropVideo;
        mirrorEncoder.dumpPath = recordPath;
        mirrorEncoder.secondView = secondMirrorView;
        // On failure the display is left in place; startCapture cleans up through stopCapture, and
        // resetEncoder through MSG_ENCODER_STOPPED.
        if (!mirrorEncoder.start(virtualDisplay, width, height)) {
            return false;
        }
        // A new render has none of the overlays yet, so all of them, the watermark included, are
        // applied.
        applyOverlays(true);
        return true;
    }

    /**
     * Probes the audio module; a LinkageError from loading its class or native code means no
     * audio, and capture goes on without it.
     */
    private static boolean audioModuleLoaded() {
        try {
            AudioModule.getInstance();
            return true;
        } catch (LinkageError e) {
            CLog.w(TAG, "audio module unavailable: " + e);
            return false;
        }
    }

    private void startAudio() {
        // Skipped when audio is off, when no listener would receive the data, when a capture
        // already runs or when the module cannot load; the running check makes repeated calls from
        // setAudioSwitch harmless.
        if (audioDisabled || callbackListener == null || audioEncoder != null || !audioModuleLoaded()) {
            return;
        }
        audioEncoder = new AudioCaptureEncoder(context, false, false);
        audioEncoder.setBitrate(audioType);
        audioEncoder.setSampleRate(sampleRate);
        audioEncoder.setChannelMask(channelMask);
        audioEncoder.setCallback(callbackListener);
        // Merged audio takes the playback of other apps through the projection (Android 10+).
        audioEncoder.startWithProjection(mergeAudio ? projection : null);
        audioEncoder.start();
    }

    /**
     * Clearing the field lets a later startAudio create a new capture.
     */
    private void stopAudio() {
        if (audioEncoder != null) {
            audioEncoder.stopEncode();
            audioEncoder = null;
        }
    }

    /**
     * Puts watermark and hide screen on the current render (they are lost with each new one).
     */
    private void applyOverlays(boolean withWatermark) {
        // Before an encoder exists there is no render; the settings stay in the fields until
        // startVideo applies them.
        MirrorTextureRender render = mirrorEncoder != null ? mirrorEncoder.render : null;
        if (render == null) {
            return;
        }
        // Calls that only change visibility or the hide screen pass false, so the watermark is not
        // enabled again on a render that already has it.
        if (withWatermark && watermark != null) {
            render.enableWatermark(watermark, watermarkRect, watermarkX, watermarkY, 0);
        }
        // Watermark visibility is switched through the render's enableCapture and disableCapture.
        if (watermarkShown) {
            render.enableCapture();
        } else {
            render.disableCapture();
        }
        // A render already showing a hide screen is left alone, which is why hideMirrorScreen
        // clears it first when the bitmap changes.
        if (hideBitmap == null) {
            render.clearScreenHidden();
        } else if (!render.isScreenHidden()) {
            render.setScreenHideBitmap(hideBitmap);
        }
    }

    public void pauseEncoder(boolean pause) {
        if (!pause) {
            resumeEncoder();
            return;
        }
        // Sets the flag first so isRunning reports false and a later resume knows there is
        // something to resume.
        paused = true;
        if (mirrorEncoder != null) {
            mirrorEncoder.pause();
        }
        if (audioEncoder != null) {
            audioEncoder.pause();
        }
        if (pcmEncoder != null) {
            pcmEncoder.pause();
        }
    }

    /**
     * A paused video encoder is replaced by a new one, which starts with a key frame.
     */
    public void resumeEncoder() {
        // Without a prior pause nothing happens, so a start call during capture does not rebuild
        // the video path.
        if (!paused) {
            return;
        }
        paused = false;
        if (audioEncoder != null) {
            audioEncoder.resumeEncode();
        }
        if (pcmEncoder != null) {
            pcmEncoder.resumeEncode();
        }
        // Video is not resumed in place: resetEncoder builds a new encoder, and it does nothing
        // when the capture has meanwhile stopped.
        resetEncoder();
    }

    /**
     * Can be called again safely; a second call finds every field null and returns false. Encoders
     * are released before the display they draw from, and the display before its projection.
     */
    public synchronized boolean stopCapture() {
        boolean wasCapturing = capturing;
        capturing = false;
        paused = false;
        if (mirrorEncoder != null) {
            mirrorEncoder.release();
            mirrorEncoder = null;
        }
        stopAudio();
        if (pcmEncoder != null) {
            pcmEncoder.stopEncode();
            pcmEncoder = null;
        }
        if (externalEncoder != null) {
            externalEncoder.release();
            externalEncoder = null;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (projection != null) {
            // The field is cleared and the callback removed before stop(), so stopping the
            // projection here does not lead back into projectionCallback.
            MediaProjection p = projection;
            projection = null;
            p.unregisterCallback(projectionCallback);
            p.stop();
        }
        if (expansionListener != null) {
            displayManager.unregisterDisplayListener(expansionListener);
            expansionListener.releaseScreen();
            expansionListener = null;
        }
        // onStop is sent only for a screen capture that was running; the external path does not
        // report a stop.
        if (wasCapturing && captureSource == SOURCE_SCREEN && callbackListener != null) {
            callbackListener.onStop(SOURCE_SCREEN);
        }
        return wasCapturing;
    }

    /**
     * Frames already encoded elsewhere (capture source 2), passed on as they come.
     */
    public void updateVideoData(byte[] data, int top, int direction) {
        // Frames are passed on only after startCapture ran with the external source; until then
        // they are dropped.
        if (externalEncoder != null && data != null) {
            externalEncoder.enqueueFrame(data, 0, data.length);
        }
    }

    /**
     * PCM from outside; the first block with canStart != 0 starts the AAC encoder.
     */
    public void updatePCMData(int sampleRate, int channelCount, int sampleBit, byte[] data, int pts, int canStart) {
        if (audioDisabled || data == null) {
            return;
        }
        // Blocks that arrive before the first one with canStart != 0 are dropped; once made, the
        // encoder stays until stopCapture.
        if (pcmEncoder == null) {
            if (canStart == 0 || !audioModuleLoaded()) {
                return;
            }
            pcmEncoder = new AudioPcmEncoder();
            pcmEncoder.setCallback(callbackListener);
            pcmEncoder.start();
        }
        // Any channel count other than 1 is treated as stereo and any sample width other than 8 as
        // 16-bit, e.g. 2 channels at 16 bits gives stereo 16-bit PCM.
        int mask = channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int encoding = sampleBit == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        pcmEncoder.enqueue(sampleRate, mask, encoding, data, 0, data.length);
    }

    public boolean isSupportEncodeType(String type) {
        // "RGB" is accepted besides the types the codec check reports.
        return "RGB".equals(type) || CodecEncoder.supportsType(type);
    }

    public void setVideoEncodeType(String type) {
        // Used by the next encodeSize and startVideo, i.e. at the next start or resetEncoder.
        mimeType = type;
    }

    public void setSecondMirrorView(View view) {
        // Any other kind of view, or null, clears the second-screen view on the controller and on
        // a running encoder.
        secondMirrorView = view instanceof SecondMirrorView ? (SecondMirrorView) view : null;
        if (secondMirrorView != null) {
            secondMirrorView.setRenderViewType(mirrorType);
        }
        if (mirrorEncoder != null) {
            mirrorEncoder.setSecondMirrorView(secondMirrorView);
        }
    }

    /**
     * The receiver shows background (with hideIcon centred on it) instead of the screen.
     */
    public void hideMirrorScreen(Bitmap background, Bitmap hideIcon) {
        // The background is copied into a mutable ARGB_8888 bitmap so the icon can be drawn
        // without touching the caller's bitmap; with no background a blank bitmap of the encode
        // size is used, at least 1x1 since width and height are 0 before a capture.
        Bitmap screen = background != null ? background.copy(Bitmap.Config.ARGB_8888, true)
                : Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        if (hideIcon != null) {
            // Centres the icon, e.g. a 100x100 icon on 1280x720 is drawn at (590, 310).
            new Canvas(screen).drawBitmap(hideIcon, (screen.getWidth() - hideIcon.getWidth()) / 2f,
                    (screen.getHeight() - hideIcon.getHeight()) / 2f, null);
        }
        hideBitmap = screen;
        MirrorTextureRender render = mirrorEncoder != null ? mirrorEncoder.render : null;
        // Clears the current hide screen so applyOverlays sets the new bitmap instead of skipping
        // it.
        if (render != null && render.isScreenHidden()) {
            render.clearScreenHidden();
        }
        applyOverlays(false);
    }

    public void showMirrorScreen() {
        hideBitmap = null;
        applyOverlays(false);
    }

    public void watermarkVisible() {
        watermarkShown = true;
        applyOverlays(false);
    }

    public void watermarkInvisible() {
        watermarkShown = false;
        applyOverlays(false);
    }

    /**
     * rect.left and rect.top are the watermark's size in video pixels; xPercent and yPercent place
     * it; alpha (0-255) is applied to the bitmap.
     */
    public void setWatermarkInfo(Bitmap bm, Rect rect, float xPercent, float yPercent, int alpha) {
        if (bm == null || rect == null) {
            return;
        }
        // The alpha is baked in by drawing the source through a Paint into a new bitmap, which
        // leaves bm unchanged.
        Bitmap mark = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(mark).drawBitmap(bm, 0, 0, paint);
        watermark = mark;
        watermarkRect = rect;
        watermarkX = xPercent;
        watermarkY = yPercent;
        // Applies at once when a render exists, otherwise at the next startVideo.
        applyOverlays(true);
    }

    /**
     * Full screen keeps the encode size as computed, without the portrait crop.
     */
    public void setFullScreenMode(boolean fullScreen) {
        // The size lock is static state in EncoderConfig; the rebuild makes the new size take
        // effect.
        EncoderConfig.setSizeLocked(fullScreen);
        resetEncoder();
    }

    public void setDisplayDpi(int dpi) {
        this.dpi = dpi;
        // Only the density changes here; the display keeps the current encode size.
        if (virtualDisplay != null) {
            virtualDisplay.resize(width, height, dpi);
        }
    }

    /**
     * 1: mono, otherwise stereo; applies to the next audio capture.
     */
    public void setChannelMode(int mode) {
        channelMask = mode == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
    }

    /**
     * isVideo: the content is a rotated video, whose black bands are cropped away.
     */
    public void setRotation(int rotation, boolean isVideo) {
        // An unchanged rotation and crop flag cause no rebuild.
        if (this.rotation == rotation && cropVideo == isVideo) {
            return;
        }
        this.rotation = rotation;
        cropVideo = isVideo;
        resetEncoder();
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
        if (mirrorEncoder != null) {
            mirrorEncoder.setRenderMode(mode);
        }
    }

    public void setBitRate(int bitRate) {
        bitrate = bitRate;
        if (mirrorEncoder != null) {
            mirrorEncoder.setBitrate(bitRate);
        }
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        if (mirrorEncoder != null) {
            mirrorEncoder.setFrameRate(frameRate);
        }
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setAudioSwitch(int type, int sampleRate, boolean disable, boolean mergeAudio) {
        audioType = type;
        // A sample rate of 0 or less keeps the current one.
        if (sampleRate > 0) {
            this.sampleRate = sampleRate;
        }
        audioDisabled = disable;
        this.mergeAudio = mergeAudio;
        // Disabling stops only the screen audio capture; a running PCM encoder is kept, but
        // updatePCMData drops new data while audio is off.
        if (disable) {
            stopAudio();
        } else if (capturing && projection != null) {
            startAudio();
        }
    }

    /**
     * Seconds between key frames, from the next encoder on.
     */
    public void setFrameInterval(int interval) {
        frameInterval = interval;
    }

    public void screenShot(String filePath, int timeOut) {
        // Ignored without a running encoder or without a path.
        if (mirrorEncoder != null && !TextUtils.isEmpty(filePath)) {
            mirrorEncoder.screenShot(filePath, timeOut);
        }
    }

    /**
     * Writes the encoded stream to path (null or empty stops); a new encoder starts the file with
     * its parameter sets.
     */
    public void screenRecord(String path) {
        // The rebuild makes the new encoder take the path; with no capture running the path just
        // waits in the field.
        recordPath = TextUtils.isEmpty(path) ? null : path;
        resetEncoder();
    }

    public boolean isRunning() {
        return capturing && !paused;
    }

    public String getResolution() {
        return width + "x" + height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getFps() {
        // Reports the running encoder's value while one exists, otherwise the stored setting.
        return mirrorEncoder != null ? mirrorEncoder.frameRate : frameRate;
    }

    public String getMirrorMode() {
        return mirrorMode;
    }

    public void requestKeyFrame() {
        if (mirrorEncoder != null) {
            mirrorEncoder.requestKeyFrame();
        }
    }

    /**
     * Render view type of the second-screen view: SecondMirrorView.TYPE_SURFACE or TYPE_TEXTURE.
     */
    public void setMirrorType(int type) {
        mirrorType = type;
        if (secondMirrorView != null) {
            secondMirrorView.setRenderViewType(type);
        }
    }

    /**
     * MODE_MIRROR or MODE_EXPANSION; applies when the virtual display is made.
     */
    public void setMirrorMode(String mode) {
        mirrorMode = mode;
    }

    public void setEncodeFormat(int encodeFormat) {
        EncoderConfig.setColorFormat(encodeFormat);
    }

    /**
     * Keep the virtual display when the encoder is rebuilt, instead of making a new one.
     */
    public void disPlayReuse(boolean isReUse) {
        displayReuse = isReUse;
    }

    public void setCaptureSource(int captureSource) {
        this.captureSource = captureSource;
        // The scene is also set statically on MirrorEncoder, so every encoder made afterwards sees
        // it.
        MirrorEncoder.setCaptureScene(captureSource);
    }

    public void setFrameCallbackListener(IScreenCaptureCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * option != 0 lets the encode size follow the sink size automatically.
     */
    public void resize(int option) {
        EncoderConfig.setAutoSize(option != 0);
        resize();
    }

    /**
     * Rebuilds the encoder when the encode size changed, e.g. after the screen rotated.
     */
    public void resize() {
        // Only a size that differs causes a rebuild, e.g. 1280x720 becoming 720x1280 after a
        // rotation.
        if (!capturing || projection == null) {
            return;
        }
        int[] size = encodeSize();
        if (size[0] != width || size[1] != height) {
            resetEncoder();
        }
    }

    /**
     * The receiver's width; its height follows at 16:9.
     */
    public void setResolution(int mtu, int width, boolean isHuawei) {
        // mtu and isHuawei are only logged.
        CLog.i(TAG, "setResolution mtu " + mtu + " width " + width + " huawei " + isHuawei);
        if (width > 0) {
            // The height is width * 9 / 16 with integer division, e.g. 1920 gives 1080 and 1000
            // gives 562.
            EncoderConfig.setSinkSize(width, width * 9 / 16, false);
        }
    }

    public void setExpansionScreenInfo(Activity activity, View view) {
        // Nothing happens before init has set the display manager.
        if (displayManager == null) {
            return;
        }
        // One listener is registered and then reused; stopCapture removes it.
        if (expansionListener == null) {
            expansionListener = new ExpansionDisplayListener(this);
            displayManager.registerDisplayListener(expansionListener, handler);
        }
        expansionListener.setScreenInfo(activity, view);
    }

    /**
     * quit returns to plain mirroring; otherwise the virtual display becomes a presentation
     * display that shows the expansion view. The display is made anew in the new mode.
     */
    public void switchExpansionScreen(boolean quit) {
        // The listener is told about the switch even when the mode does not change.
        if (expansionListener != null) {
            expansionListener.quitDisplay(quit);
            if (quit) {
                expansionListener.dismissScreen();
            }
        }
        String mode = quit ? MODE_MIRROR : MODE_EXPANSION;
        if (mode.equals(mirrorMode)) {
            return;
        }
        mirrorMode = mode;
        // The display flag cannot change after creation, so the encoder that draws into the
        // display is released, then the display, and resetEncoder makes a new display with the new
        // flag. Without a display, as on the external path, only the mode is stored.
        if (capturing && virtualDisplay != null) {
            if (mirrorEncoder != null) {
                mirrorEncoder.release();
                mirrorEncoder = null;
            }
            virtualDisplay.release();
            virtualDisplay = null;
            resetEncoder();
        }
    }

    /**
     * Replaces the video path with a new one made from the current settings.
     */
    public synchronized void resetEncoder() {
        // Does nothing when no capture runs or on the external path, which has no projection.
        if (!capturing || projection == null) {
            return;
        }
        if (mirrorEncoder != null) {
            mirrorEncoder.release();
            mirrorEncoder = null;
        }
        // From Android 14 a projection may make only one virtual display.
        boolean reuse = displayReuse || Build.VERSION.SDK_INT >= 34;
        // When reused, startVideo resizes the existing display instead of making a new one.
        if (!reuse && virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (!startVideo()) {
            // The failure goes through the handler, so stopCapture runs afterwards on the main
            // thread with arg1 -1.
            handler.sendMessage(handler.obtainMessage(MSG_ENCODER_STOPPED, -1, 0, "encoder reset failed"));
        }
    }

    public VirtualDisplay getVirtualDisplay() {
        return virtualDisplay;
    }
}
