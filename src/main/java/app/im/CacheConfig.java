/*
 * Lazily builds one shared CacheConfig whose FIMConfig points at a cache directory chosen from the
 * external storage state.
 */
package app.im;

import android.os.Environment;

import com.solrenor.lib.data.CustomFaceConfig;
import com.solrenor.lib.data.FIMConfig;

public class CacheConfig {
    public static String getCachePath() {
        // Falls back to the internal cache only when external storage is both unmounted and
        // removable; otherwise it uses the external cache directory.
        if (!"mounted".equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            return AppContext.getContext().getCacheDir().getPath();
        }
        return AppContext.getContext().getExternalCacheDir().getPath();
    }

    public static CacheConfig getInstance() {
        // Created on the first call only; the cache path is fixed then and not recomputed.
        if (instance == null) {
            instance = new CacheConfig();
            FIMConfig config = new FIMConfig();
            config.setAppCacheDir(getCachePath());
            instance.setConfig(config);
        }
        return instance;
    }

    public static CacheConfig instance;
    public CustomFaceConfig customFaceConfig;
    public FIMConfig config = null;

    public CustomFaceConfig getCustomFaceConfig() {
        return customFaceConfig;
    }

    public void setConfig(FIMConfig config) {
        this.config = config;
    }

    public FIMConfig getConfig() {
        return config;
    }
}
