// Stand-in for GSYVideoPlayer's IPlayerManager (not served by any registry).
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public interface IPlayerManager {
    /**
     * The library's version takes a Message and option models instead.
     */
    void initVideoPlayer(Context context, String url, Map<String, String> headers, boolean looping,
                         boolean cache, File cachePath, ICacheManager cacheManager, GSYMediaPlayerListener listener);
    void showDisplay(Surface surface);
    void start();
    void pause();
    void seekTo(long ms);
    void release();
    long getCurrentPosition();
    long getDuration();
    boolean isPlaying();
}
