/*
 * Lazily created process-wide holder for two strings, the live news URL and the current version,
 * both empty until set.
 */
package com.media.kannadanews.kannadanews;

/**
 * App-wide values taken from the remote config.
 */
public class TVHelper {
    private static TVHelper sharedInstance;

    String liveNews = "";
    String currentVersion = "";

    /**
     * The method is synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized TVHelper getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new TVHelper();
        }
        return sharedInstance;
    }

    public void setLiveNews(String liveNews) {
        this.liveNews = liveNews;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }
}
