// Stand-in for GSYVideoPlayer (not served by any registry): the one shared player, made by PlayerFactory's chosen manager.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;

public class GSYVideoManager {
    private static GSYVideoManager sInstance;

    private IPlayerManager mPlayerManager;
    private GSYMediaPlayerListener mListener;
    private Surface mSurface;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Drops the playing media and prepares url for listener, which then owns the player. */
    public void prepare(Context context, String url, boolean looping, boolean cache, File cachePath,
                        GSYMediaPlayerListener listener) {
        releaseMediaPlayer();
        // The listener is held strongly until releaseMediaPlayer in this stub, whereas
        // GSYVideoPlayer's manager keeps it in a WeakReference.
        mListener = listener;
        mPlayerManager = PlayerFactory.getPlayManager();
        mPlayerManager.initVideoPlayer(context, url, null, looping, cache, cachePath,
                cache ? CacheFactory.getCacheManager() : null, listener);
        if (mSurface != null) mPlayerManager.showDisplay(mSurface);
    }

    public GSYMediaPlayerListener listener() {
        return mListener;
    }

    public void setDisplay(Surface surface) {
        mSurface = surface;
        if (mPlayerManager != null) mPlayerManager.showDisplay(surface);
    }

    public void start() {
        if (mPlayerManager != null) mPlayerManager.start();
    }

    public void pause() {
        if (mPlayerManager != null) mPlayerManager.pause();
    }

    public void seekTo(long ms) {
        if (mPlayerManager != null) mPlayerManager.seekTo(ms);
    }

    public boolean isPlaying() {
        return mPlayerManager != null && mPlayerManager.isPlaying();
    }

    public long getCurrentPosition() {
        return mPlayerManager == null ? 0 : mPlayerManager.getCurrentPosition();
    }

    public long getDuration() {
        return mPlayerManager == null ? 0 : mPlayerManager.getDuration();
    }

    public void releaseMediaPlayer() {
        if (mPlayerManager != null) mPlayerManager.release();
        mPlayerManager = null;
        mListener = null;
        mSurface = null;
    }
}
