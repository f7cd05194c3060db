/*
 * Holds the What's New feature list for the screen and saves the badge count. Both reach the
 * remote config store by casting the given callbacks, so the object passed in must be that store.
 */
package com.newrelic.feature.settings.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.remoteconfig.RemoteConfigProvider.ReleaseNotes
import com.newrelic.remoteconfig.RemoteConfigStore
import callbacks.AppCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WhatsNewViewModel(
    private val remoteConfig: AppCallbacks
) : ViewModel() {

    val features: MutableState<List<ReleaseNotes>>

    init {
        // The list is read once from the in-memory cache, and a missing key gives an empty list.
        features = mutableStateOf(
            value = (remoteConfig as RemoteConfigStore).memoryCache["whats_new_features"] as List<ReleaseNotes>? ?: emptyList()
        )
    }

    fun setWhatsNewBadge(newVisibleFeatures: Int) {
        // The preferences write runs on the IO dispatcher and is tied to the view model's
        // lifetime.
        viewModelScope.launch(Dispatchers.IO) {
            (remoteConfig as RemoteConfigStore).sharedPreferences.edit {
                putInt("whats_new_badge", newVisibleFeatures)
                apply()
            }
        }
    }
}
