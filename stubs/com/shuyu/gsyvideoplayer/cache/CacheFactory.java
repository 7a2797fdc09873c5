// Stand-in for GSYVideoPlayer's CacheFactory (not served by any registry): picks the cache manager class.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> sCacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> cacheManager) {
        sCacheManager = cacheManager;
    }

    /** A new instance of the chosen manager, or null when none was chosen (playback then goes uncached). */
    public static ICacheManager getCacheManager() {
        // There is no ProxyCacheManager default here, unlike GSYVideoPlayer.
        if (sCacheManager == null) return null;
        try {
            return sCacheManager.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create cache manager " + sCacheManager.getName(), e);
        }
    }
}
