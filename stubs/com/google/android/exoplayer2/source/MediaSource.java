/*
 * Stand-in for ExoPlayer 2.9 (a media renderer, not rebuilt here; the served 2.14 and 2.19 have another API): what a player is prepared with.
 */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
