// Stand-in for GSYVideoPlayer's ICacheManager (not served by any registry).
package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.File;
import java.util.Map;

public interface ICacheManager {
    /** Gives the player its data source, read through this cache. */
    void doCacheLogic(Context context, IPlayerManager player, String url, Map<String, String> header, File cachePath);
}
