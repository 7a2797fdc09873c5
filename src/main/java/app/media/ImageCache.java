/*
 * Keeps decoded bitmaps in one process-wide LruCache that holds at most 20 entries, because each
 * entry counts as size 1 by default. The url-based calls key entries by CacheKeyUtils.hash, and
 * null keys or bitmaps are never stored.
 */
package app.media;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache {
    public static LruCache<String, Bitmap> bitmapCache = new LruCache<>(20);

    public static Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }

    public static void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            bitmapCache.put(key, bitmap);
        }
    }

    public static Bitmap getCachedBitmap(String url) {
        return getBitmap(CacheKeyUtils.hash(url));
    }

    public static void putCachedBitmap(String url, Bitmap bitmap) {
        putBitmap(CacheKeyUtils.hash(url), bitmap);
    }
}
