/*
 * Stand-in for ExoPlayer 2.9's SimpleExoPlayer (a media renderer, not rebuilt here; the served
 * 2.14 and 2.19 have another API). prepare() reports buffering, reads the HLS playlist from its
 * URL off the main thread, then reports, on the main thread, ready for a playlist that starts with
 * #EXTM3U and an error for anything else. It decodes and shows no media. stop() and release()
 * drop a load that has not finished.
 */
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    /** Counts prepare, stop and release calls, so that a load only reports if none came after it. */
    private int generation;

    SimpleExoPlayer() {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void prepare(MediaSource mediaSource) {
        final int load = ++generation;
        final String url = ((HlsMediaSource) mediaSource).uri.toString();
        setState(STATE_BUFFERING);
        new Thread(() -> {
            ExoPlaybackException error = null;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
                String first = reader.readLine();
                if (first == null || !first.trim().startsWith("#EXTM3U")) {
                    error = new ExoPlaybackException("Not an HLS playlist: " + url, null);
                }
            } catch (Exception e) {
                error = new ExoPlaybackException("Cannot load " + url, e);
            }
            final ExoPlaybackException failure = error;
            mainHandler.post(() -> {
                if (load != generation) {
                    return;
                }
                if (failure == null) {
                    setState(STATE_READY);
                } else {
                    state = STATE_IDLE;
                    for (EventListener listener : listeners) {
                        listener.onPlayerError(failure);
                    }
                }
            });
        }).start();
    }

    public void stop() {
        generation++;
        setState(STATE_IDLE);
    }

    public void release() {
        generation++;
        state = STATE_IDLE;
        listeners.clear();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, newState);
            }
        }
    }
}
