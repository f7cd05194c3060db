/*
 * Stores the field id in filterText and the given editing value in the isEditing state. The
 * qualified this reaches the property that the parameter hides.
 */
package com.newrelic.feature.dashboard.detail.ui

import androidx.compose.runtime.MutableState

internal data class VisualizationListFilterChange(
    val filterText: MutableState<String>,
    val isEditing: MutableState<Boolean>,
) {
    operator fun invoke(isEditing: Boolean, fieldId: String) {
        filterText.value = fieldId
        this@VisualizationListFilterChange.isEditing.value = isEditing
    }
}
