/*
 * The size is the sum of the internal and external cache folders, formatted by toFileSize.
 * Clearing deletes the contents of both folders but keeps the folders themselves.
 */
package com.solrenor.im.util;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.velvera.base.util.FunctionKt;

import java.io.File;

/** Size and clearing of the app's internal and external cache folders. */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getLength(context.getCacheDir());
        // The external cache folder can be null when shared storage is unavailable, and it is then
        // skipped.
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileUtils.getLength(external);
        }
        return FunctionKt.toFileSize(size);
    }

    public static void clearAllCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
        File external = context.getExternalCacheDir();
        if (external != null) {
            FileUtils.deleteAllInDir(external);
        }
    }
}
