/*
 * Registers the ExoPlayer-backed player manager and cache manager with the video player library's
 * global factories, passing classes rather than instances.
 */
package app.player;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

public final class PlayerBootstrap
{
    public static final void initPlayers()
    {
        PlayerFactory.setPlayerManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
    }
}
