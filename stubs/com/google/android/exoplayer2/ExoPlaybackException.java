/*
 * Stand-in for ExoPlayer 2.9 (a media renderer, not rebuilt here; the served 2.14 and 2.19 have another API): the error a player reports.
 */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
