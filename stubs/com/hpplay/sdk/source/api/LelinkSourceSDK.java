// Stand-in for the Lelink casting SDK (vendor SDK, host not rebuilt): binds at once, "finds" the receivers listed in the setting lelink.devices and reports play state; a mirror runs the screen-capture component and counts its frames; nothing is sent.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hpplay.component.common.ParamsMap;
import com.hpplay.component.common.screencupture.IScreenCapture;
import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.modulelinker.api.ModuleLinker;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class LelinkSourceSDK {
    public static final int MEDIA_TYPE_VIDEO = 102;
    /** Receivers as "name@ip" separated by commas. */
    public static final String DEVICES_PROPERTY = "lelink.devices";
    private static final String DEFAULT_DEVICES = "Living Room TV@127.0.0.1";
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IBrowseListener mBrowseListener;
    private ILelinkPlayerListener mPlayListener;
    private boolean mBound, mBrowsing;
    private LelinkServiceInfo mPlaying;
    private String mPlayingUrl;
    /** Screen-capture component, and the linker method it asks for the real screen size. */
    public static final String CAPTURE_MODULE = "com.hpplay.component.screencapture.ScreenCaptureImpl";
    public static final String METHOD_SCREEN_SIZE = "EF9BCB2ED01D523E8A05045BE0B51103";
    private Context mContext;
    private IScreenCapture mCapture;
    public volatile long mirrorVideoFrames, mirrorVideoBytes, mirrorAudioFrames;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /**
     * appId and appSecret are ignored here, and binding succeeds for any non-null context, whereas
     * the Lelink SDK uses them to authorize the app.
     */
    public void bindSdk(Context context, String appId, String appSecret, final IBindSdkListener listener) {
        mBound = context != null;
        if (mBound) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            ModuleLinker.getInstance().setContext(mContext);
            ModuleLinker.getInstance().register(METHOD_SCREEN_SIZE, args -> screenSize((Context) args[0]));
        }
        if (listener != null) mHandler.post(() -> listener.onBindCallback(mBound));
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        mPlayListener = listener;
    }

    /**
     * Results come once, from devices(), on the next main-loop turn; the Lelink SDK searches the
     * local network for receivers instead.
     */
    public void startBrowse() {
        mBrowsing = true;
        mHandler.post(() -> {
            if (mBrowsing && mBrowseListener != null) mBrowseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, devices());
        });
    }

    public void stopBrowse() {
        mBrowsing = false;
    }

    private static List<LelinkServiceInfo> devices() {
        List<LelinkServiceInfo> list = new ArrayList<>();
        for (String entry : System.getProperty(DEVICES_PROPERTY, DEFAULT_DEVICES).split(",")) {
            int at = entry.lastIndexOf('@');
            if (at > 0) list.add(new LelinkServiceInfo(entry.substring(0, at).trim(), entry.substring(at + 1).trim()));
        }
        return list;
    }

    /**
     * Nothing reaches the receiver here. mediaType is used only as the error code, isLocalFile is
     * ignored, and onLoading and onStart fire back to back. The Lelink SDK pushes the URL to the
     * receiver and reports its actual playback state.
     */
    public void startPlayMediaImmed(final LelinkServiceInfo info, final String url, int mediaType, boolean isLocalFile) {
        mHandler.post(() -> {
            if (mPlayListener == null) return;
            if (!mBound || info == null || TextUtils.isEmpty(url)) {
                mPlayListener.onError(mediaType, -1);
                return;
            }
            mPlaying = info;
            mPlayingUrl = url;
            mPlayListener.onLoading();
            mPlayListener.onStart();
        });
    }

    public void stopPlay() {
        mHandler.post(() -> {
            if (mPlaying == null) return;
            mPlaying = null;
            mPlayingUrl = null;
            if (mPlayListener != null) mPlayListener.onStop();
        });
    }

    /** The receiver that plays now (a cast stream or a mirror), or null. */
    public LelinkServiceInfo getPlaying() {
        return mPlaying;
    }

    /** The stream URL that the receiver plays, or null (none, or a mirror). */
    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    private static int[] screenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
        display.getRealMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Mirrors the screen to info: loads the capture component, starts it with the screen-capture
     * permission result (MediaProjectionManager.createScreenCaptureIntent) and counts the encoded
     * frames it hands over; the play listener hears start and stop.
     */
    public boolean startMirror(LelinkServiceInfo info, Intent projectionData) {
        if (!mBound || info == null || projectionData == null) return false;
        Object module = ModuleLinker.getInstance().loadModule(CAPTURE_MODULE);
        if (!(module instanceof IScreenCapture)) return false;
        mCapture = (IScreenCapture) module;
        mirrorVideoFrames = mirrorVideoBytes = mirrorAudioFrames = 0;
        mCapture.init(mContext, new ParamsMap());
        mCapture.setFrameCallbackListener(new IScreenCaptureCallbackListener() {
            public void onStart(int type) {
                mPlaying = info;
                mPlayingUrl = null;
                if (mPlayListener != null) mHandler.post(mPlayListener::onStart);
            }

            public void onStop(int type) {
                if (mPlayListener != null) mHandler.post(mPlayListener::onStop);
            }

            public void onReleased() {
            }

            public void onVideoDataCallback(ByteBuffer buffer, int width, int height, int nalType, long pts) {
                mirrorVideoFrames++;
                if (buffer != null) mirrorVideoBytes += buffer.remaining();
            }

            public void onAudioDataCallback(byte[] data, int offset, int length, int type) {
                mirrorAudioFrames++;
            }
        });
        return mCapture.startCapture(projectionData);
    }

    public void stopMirror() {
        if (mCapture != null) mCapture.stopCapture();
        mPlaying = null;
    }

    public boolean isMirroring() {
        return mCapture != null && mCapture.isRunning();
    }
}
