// Stand-in for GSYVideoPlayer's ICacheManager (not served by any registry), in the package the app's imports give it.
package app.video.core.cache;

import android.content.Context;

import app.video.core.player.IPlayerManager;

import java.io.File;
import java.util.Map;

public interface ICacheManager {
    /** Gives the player its data source, read through this cache. */
    void doCacheLogic(Context context, IPlayerManager player, String url, Map<String, String> header, File cachePath);
}
