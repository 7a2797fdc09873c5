package com.velvera.base.util

import java.io.File

/**
 * App-wide paths.
 */
object Global {
    /** Folder of downloads (update packages, shared images); the cache that settings can clear. */
    val cacheFileDir: String
        get() {
            val context = App.getApplicationContext()
            // Falls back to the internal cache when external storage is unavailable. Calling
            // mkdirs on every read keeps the folder present after the cache is cleared.
            val dir = File(context.externalCacheDir ?: context.cacheDir, "files")
            dir.mkdirs()
            return dir.absolutePath
        }
}
