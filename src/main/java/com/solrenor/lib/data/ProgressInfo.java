/*
 * Holds the state of one download at one moment, readable through public fields or bean accessors.
 * url, folder, filePath and fileName identify the transfer. fraction, totalSize, currentSize and
 * speed carry its numbers. status and priority are passed through as plain integers with no
 * meaning given to them here.
 */
package com.solrenor.lib.data;

/**
 * Download progress handed to ProgressCallback, copied from the download library's own progress.
 */
public class ProgressInfo {
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /**
     * Stored exactly as the caller sets it; nothing here keeps it in step with currentSize and
     * totalSize.
     */
    public float fraction;
    public long totalSize;
    public long currentSize;
    /**
     * Kept in whatever unit the source reported; this class converts nothing.
     */
    public long speed;
    public int status;
    public int priority;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getFolder() { return folder; }
    public void setFolder(String folder) { this.folder = folder; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public float getFraction() { return fraction; }
    public void setFraction(float fraction) { this.fraction = fraction; }
    public long getTotalSize() { return totalSize; }
    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
    public long getCurrentSize() { return currentSize; }
    public void setCurrentSize(long currentSize) { this.currentSize = currentSize; }
    public long getSpeed() { return speed; }
    public void setSpeed(long speed) { this.speed = speed; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
}
