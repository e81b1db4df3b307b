package com.media.kannadanews.kannadanews;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The app's one audio player. Opening a video pauses it; leaving the video resumes it only if it
 * was playing then.
 */
public class AudioPlayerManager {
    private static AudioPlayerManager sharedInstance;

    private final Context context;
    MediaPlayer player;
    private boolean pausedByVideo = false;

    private AudioPlayerManager(Context context) {
        this.context = context;
    }

    public static synchronized AudioPlayerManager getSharedInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sharedInstance == null || sharedInstance.context != app) {
            sharedInstance = new AudioPlayerManager(app);
        }
        return sharedInstance;
    }

    public void pausePlayer() {
        if (player != null && player.isPlaying()) {
            player.pause();
            pausedByVideo = true;
        }
    }

    public void resumePlayer() {
        if (player != null && pausedByVideo) {
            player.start();
        }
        pausedByVideo = false;
    }
}
