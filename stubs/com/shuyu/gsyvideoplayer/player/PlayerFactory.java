// Stand-in for GSYVideoPlayer's PlayerFactory (not served by any registry): picks the player manager class.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> sPlayerManager;

    public static void setPlayerManager(Class<? extends IPlayerManager> playManager) {
        sPlayerManager = playManager;
    }

    /** A new instance of the chosen manager; ExoPlayer is the only engine here, so it is the default. */
    public static IPlayerManager getPlayManager() {
        // GSYVideoPlayer itself defaults to IjkPlayerManager.
        Class<? extends IPlayerManager> c = sPlayerManager != null ? sPlayerManager : Exo2PlayerManager.class;
        try {
            return c.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create player manager " + c.getName(), e);
        }
    }
}
