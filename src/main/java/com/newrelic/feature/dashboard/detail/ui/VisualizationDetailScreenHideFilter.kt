/*
 * Sets the given flag to false. The content screen uses this to leave the JSON info view.
 */
package com.newrelic.feature.dashboard.detail.ui

import androidx.compose.runtime.MutableState

internal data class VisualizationDetailScreenHideFilter(
    val isFilterVisible: MutableState<Boolean>,
) {
    operator fun invoke() {
        isFilterVisible.value = false
    }
}
