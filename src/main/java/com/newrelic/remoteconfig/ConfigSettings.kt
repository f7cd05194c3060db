package com.newrelic.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * Applied as a settings block; every call sets the minimum fetch interval to 1 second.
 */
private object ConfigSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.setMinimumFetchIntervalInSeconds(1L)
    }
}
