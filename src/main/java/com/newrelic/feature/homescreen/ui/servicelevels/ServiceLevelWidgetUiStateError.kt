package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import uistate.ServiceLevelWidgetUiState

@Keep
@JsonClass(generateAdapter = true)
data class `ServiceLevelWidgetUiState$Error`(val message: String) : ServiceLevelWidgetUiState() {
    /**
     * Prints the short state name rather than the backtick-quoted class name.
     */
    override fun toString(): String = "Error(message=$message)"
}
