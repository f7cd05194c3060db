package com.newrelic.feature.accounts.ui.otherusers

import androidx.annotation.Keep
import state.ApmErrorTraceConfig

/**
 * Error state. The message is shown as-is under the error image.
 */
@Keep
data class `UiState$Error`(val message: String) : ApmErrorTraceConfig() {
    // Text form uses the short state name
    override fun toString(): String = "Error(message=$message)"
}
