// Stand-in for the Lelink casting SDK (vendor SDK, host not rebuilt): binds at once, "finds" the receivers listed in the setting lelink.devices and reports play state; nothing is sent.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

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

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void bindSdk(Context context, String appId, String appSecret, final IBindSdkListener listener) {
        mBound = context != null;
        if (listener != null) mHandler.post(() -> listener.onBindCallback(mBound));
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        mBrowseListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        mPlayListener = listener;
    }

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

    public void startPlayMediaImmed(final LelinkServiceInfo info, final String url, int mediaType, boolean isLocalFile) {
        mHandler.post(() -> {
            if (mPlayListener == null) return;
            if (!mBound || info == null || TextUtils.isEmpty(url)) {
                mPlayListener.onError(mediaType, -1);
                return;
            }
            mPlaying = info;
            mPlayListener.onLoading();
            mPlayListener.onStart();
        });
    }

    public void stopPlay() {
        mHandler.post(() -> {
            if (mPlaying == null) return;
            mPlaying = null;
            if (mPlayListener != null) mPlayListener.onStop();
        });
    }
}
