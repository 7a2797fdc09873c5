/*
 * Plays voice clips through one MediaPlayer held by the shared instance. startPlay first ends any
 * clip in progress, reporting false to its callback, and finish is the single exit that releases
 * the player and reports the result once.
 */
package com.solrenor.lib.ui.voice;

import android.media.MediaPlayer;

/**
 * Plays one voice clip at a time from a path or url; starting another stops the current one.
 */
public class AudioPlayer {

    public interface Callback {
        void onCompletion(Boolean success);
    }

    private static final AudioPlayer instance = new AudioPlayer();

    private MediaPlayer player;
    private Callback callback;

    public static AudioPlayer getInstance() {
        return instance;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void startPlay(String path, Callback callback) {
        stopPlay();
        this.callback = callback;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(path);
            mp.setOnCompletionListener(m -> finish(true));
            // Returning true keeps MediaPlayer from also calling the completion listener, so the
            // callback fires once.
            mp.setOnErrorListener((m, what, extra) -> {
                finish(false);
                return true;
            });
            mp.setOnPreparedListener(MediaPlayer::start);
            // Playback starts from the prepared listener; a path that makes setDataSource throw
            // goes to finish(false).
            mp.prepareAsync();
        } catch (Exception e) {
            finish(false);
        }
    }

    public void stopPlay() {
        finish(false);
    }

    private void finish(boolean success) {
        if (player != null) {
            try {
                player.release();
            } catch (RuntimeException ignored) {
            }
            player = null;
        }
        Callback cb = callback;
        // Cleared before the call, so a callback that starts another clip keeps its new callback.
        callback = null;
        if (cb != null) {
            cb.onCompletion(success);
        }
    }
}
