// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (Firebase Remote Config): the fetch
// interval and timeout, held.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;
    private final long fetchTimeoutInSeconds;

    FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
        this.fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

    public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;
        private long fetchTimeoutInSeconds = 60;

        /**
         * Negative values are kept here; the library's setters for both the interval and the
         * timeout throw IllegalArgumentException for them.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) { this.minimumFetchIntervalInSeconds = seconds; return this; }

        public long getMinimumFetchIntervalInSeconds() { return minimumFetchIntervalInSeconds; }

        public Builder setFetchTimeoutInSeconds(long seconds) { this.fetchTimeoutInSeconds = seconds; return this; }

        public long getFetchTimeoutInSeconds() { return fetchTimeoutInSeconds; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(this); }
    }
}
