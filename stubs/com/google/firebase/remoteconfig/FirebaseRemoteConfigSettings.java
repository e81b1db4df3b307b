/*
 * Stand-in for Firebase Remote Config's settings (the served SDK needs Google's servers). The
 * stand-in fetches on every call, which is what an interval of 0 asks for.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
