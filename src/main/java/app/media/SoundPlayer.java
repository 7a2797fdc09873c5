/*
 * Plays short raw sounds through one shared MediaPlayer at half volume. playSound keeps the player
 * while the same resource is asked for again and only starts it when idle. It builds a new player
 * after stopPlayback for any other resource.
 */
package app.media;

import android.media.MediaPlayer;

import app.res.Sounds;
import app.im.AppContext;

public class SoundPlayer {
    public static int currentResId;
    public static MediaPlayer player;

    public static void playCallSound() {
        playSound(Sounds.call, true);
    }

    public static void playSound(int resId, boolean loop) {
        if (player == null || resId != currentResId) {
            stopPlayback();
            currentResId = resId;
            player = MediaPlayer.create(AppContext.getContext(), resId);
            player.setVolume(0.5f, 0.5f);
        }
        if (!player.isPlaying()) {
            if (loop) {
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        MediaPlayer current = SoundPlayer.player;
                        if (current != null) {
                            current.start();
                            SoundPlayer.player.setLooping(loop);
                        }
                    }
                });
            }
            player.start();
        }
    }

    public static void playMessageSound() {
        playSound(Sounds.msg, false);
    }

    public static void stopPlayback() {
        MediaPlayer mediaPlayer = player;
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener((MediaPlayer.OnCompletionListener) null);
            player.stop();
            mediaPlayer.release();
        }
        // Nulling the field even when no player existed makes the next playSound build a fresh
        // one.
        player = null;
    }
}
