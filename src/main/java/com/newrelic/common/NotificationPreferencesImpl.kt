/*
 * Stores a messaging id and a notification-permission-request flag in the given SharedPreferences
 * under fixed keys.
 */
package com.newrelic.common

import android.content.SharedPreferences

class NotificationPreferencesImpl(private val sharedPrefs: SharedPreferences){
    companion object{
    }

    fun getGoogleCloudMessagingId(): String {
        // Returns an empty string when no id is stored.
        return sharedPrefs.getString("gcm_id", "") ?: ""
    }

    fun setGoogleCloudMessagingId(value: String) {
        sharedPrefs.edit().putString("gcm_id", value).apply()
    }

    fun setCanShowNotificationPermissionRequest(value: Boolean) {
        sharedPrefs.edit().apply {
            putBoolean("canShowNotificationPermissionRequest", value)
            apply()
        }.also(SharedPreferences.Editor::apply)
    }

    fun canShowNotificationPermissionRequest(): Boolean {
        // Defaults to true until a value has been saved.
        return sharedPrefs.getBoolean("canShowNotificationPermissionRequest", true)
    }
}
