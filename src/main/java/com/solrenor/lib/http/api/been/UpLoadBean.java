package com.solrenor.lib.http.api.been;

import androidx.annotation.Keep;

/**
 * Reply of /upload/upload.php: ret 0 and the stored file's url, or ret and msg for a failure.
 */
@Keep
public final class UpLoadBean {
    public int ret;
    public String msg;
    /**
     * Set when ret is 0; on failure read msg instead.
     */
    public String fileurl;
    /** The uploaded file's local name, time and size, filled in by the client. */
    public String fileName;
    public long lastModified;
    public long size;

    public final int getRet() {
        return ret;
    }

    public final String getMsg() {
        return msg;
    }

    public final String getFileurl() {
        return fileurl;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public final void setSize(long size) {
        this.size = size;
    }
}
