// Stand-in for com.google.android.gms.common.GoogleApiAvailability (play-services-base): Play
// services are reported as present (ConnectionResult.SUCCESS).
package com.google.android.gms.common

import android.content.Context

open class GoogleApiAvailabilityLight {
    /**
     * minApkVersion is ignored here; the library returns SERVICE_VERSION_UPDATE_REQUIRED for an
     * older install.
     */
    open fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS

    open fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    companion object {
        const val GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000
    }
}

class GoogleApiAvailability : GoogleApiAvailabilityLight() {
    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}

object ConnectionResult {
    const val SUCCESS = 0
    const val SERVICE_MISSING = 1
}
