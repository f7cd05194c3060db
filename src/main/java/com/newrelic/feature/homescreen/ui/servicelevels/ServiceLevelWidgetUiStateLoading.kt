package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import uistate.ServiceLevelWidgetUiState

/**
 * Deserializing JSON without a message yields the default text through the adapter.
 */
@Keep
@JsonClass(generateAdapter = true)
data class `ServiceLevelWidgetUiState$Loading`(val message: String = "Retrieving data") : ServiceLevelWidgetUiState() {
    override fun toString(): String = "Loading(message=$message)"
}
