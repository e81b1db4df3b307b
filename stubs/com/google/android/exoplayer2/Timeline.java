/*
 * Stand-in for ExoPlayer 2.9 (a media renderer, not rebuilt here; the served 2.14 and 2.19 have another API): a type in a listener signature.
 */
package com.google.android.exoplayer2;

public abstract class Timeline {
}
