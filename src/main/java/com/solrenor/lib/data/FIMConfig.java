/*
 * Holds chat settings: sound on or off, server and local time values, the audio recording limit,
 * the cache directory and the red-pack flag.
 */
package com.solrenor.lib.data;

public class FIMConfig {
    /**
     * Static, so it is shared by every FIMConfig instance; the instance getter isSupportAVCall
     * reads this one shared value.
     */
    public static boolean isSupportAVCall = false;
    public static final int DEFAULT_VIDEO_RECORD_MAX_TIME = 15;
    public static final int DEFAULT_AUDIO_RECORD_MAX_TIME = 60;
    public boolean isPlaySound;
    public long server_time = 0;
    public long localTime = 0;
    /**
     * Starts at 60 from DEFAULT_AUDIO_RECORD_MAX_TIME. No setter exists here, so only a direct
     * field write changes it.
     */
    public int audioRecordMaxTime = DEFAULT_AUDIO_RECORD_MAX_TIME;
    /**
     * Starts as an empty string rather than null, so callers can read it before setAppCacheDir is
     * called.
     */
    public String appCacheDir = "";
    public boolean showRedPack = true;

    public String getAppCacheDir() {
        return appCacheDir;
    }

    public int getAudioRecordMaxTime() {
        return audioRecordMaxTime;
    }

    public long getLocalTime() {
        return localTime;
    }

    public long getServer_time() {
        return server_time;
    }

    /**
     * Always returns the constant 15 because no per-instance video limit field exists.
     */
    public int getVideoRecordMaxTime() {
        return DEFAULT_VIDEO_RECORD_MAX_TIME;
    }

    public boolean isPlaySound() {
        return isPlaySound;
    }

    public boolean isShowRedPack() {
        return showRedPack;
    }

    public boolean isSupportAVCall() {
        return isSupportAVCall;
    }

    public void setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public void setPlaySound(boolean playSound) {
        isPlaySound = playSound;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public void setShowRead(boolean showRead) {

    }

    public void setShowRedPack(boolean showRedPack) {
        this.showRedPack = showRedPack;
    }

    public void setTestEnv(boolean testEnv) {
    }
}
