/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (a video renderer that no
 * registry serves). initialize() hands a new player to its listener on the main thread. That
 * player's loadVideo reports, on the main thread, loading, then loaded and started for a video
 * id, or an error for an empty one. It plays nothing: a started video reports a fixed duration of
 * one hour. After release() the player is unusable and throws IllegalStateException.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        mainHandler.post(() -> listener.onInitializationSuccess(this, new Player(), false));
    }

    private class Player implements YouTubePlayer {
        private PlayerStateChangeListener stateListener;
        private boolean released;
        private int durationMillis;

        private void checkUsable() {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            checkUsable();
            stateListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            checkUsable();
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            checkUsable();
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            checkUsable();
        }

        @Override
        public void loadVideo(final String videoId) {
            checkUsable();
            mainHandler.post(() -> {
                if (released || stateListener == null) {
                    return;
                }
                stateListener.onLoading();
                if (videoId == null || videoId.isEmpty()) {
                    stateListener.onError(ErrorReason.INTERNAL_ERROR);
                } else {
                    stateListener.onLoaded(videoId);
                    durationMillis = 60 * 60 * 1000;
                    stateListener.onVideoStarted();
                }
            });
        }

        @Override
        public int getDurationMillis() {
            checkUsable();
            return durationMillis;
        }

        @Override
        public void pause() {
            checkUsable();
        }

        @Override
        public void release() {
            released = true;
        }
    }
}
