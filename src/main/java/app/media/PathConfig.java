package app.media;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * App storage folders, each ending in a separator and created on first use: under the external
 * files folder when there is one, else under the internal one.
 */
public class PathConfig {
    public static String imageDir = dir("image");
    public static String cacheDir = dir("cache");
    public static String fileDir = dir("file");
    public static String mediaDir = dir("media");
    public static String voiceDir = dir("voice");

    private static String dir(String name) {
        Context context = Utils.getApp();
        File root = context.getExternalFilesDir(null);
        File dir = new File(root != null ? root : context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
