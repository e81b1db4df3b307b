/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult (a video renderer
 * that no registry serves): the stand-in's initialisation does not fail.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS
}
