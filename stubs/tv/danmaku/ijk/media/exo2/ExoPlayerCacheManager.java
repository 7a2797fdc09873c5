// Stand-in for GSYVideoPlayer's exo2 module (not served by any registry): cache manager that plays through ExoPlayer's SimpleCache.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.File;
import java.util.Map;

public class ExoPlayerCacheManager implements ICacheManager {
    @Override
    public void doCacheLogic(Context context, IPlayerManager player, String url, Map<String, String> header, File cachePath) {
        if (!(player instanceof Exo2PlayerManager)) {
            throw new UnsupportedOperationException("ExoPlayerCacheManager only works with Exo2PlayerManager");
        }
        ((Exo2PlayerManager) player).setDataSource(url, true, cachePath);
    }
}
