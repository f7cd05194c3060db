/*
 * Forwards each field unchanged to VisualizationList. The filterText and isEditing states are the
 * same objects the detail screen content holds as errorMessage and showLoading. Any write to them
 * reaches that content, where isEditing becoming true switches it to the JSON info view.
 */
package com.newrelic.feature.dashboard.detail.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlFilter

internal data class VisualizationListWrapper(
    val modifier: Modifier,
    val filterText: MutableState<String>,
    val isEditing: MutableState<Boolean>,
    val onFilterChange: (List<NrqlFilter>, List<String>) -> Unit,
    val time: NRTime,
    val widget: Widget,
    val linkedEntityGuids: List<String>,
) {
    @Composable
    operator fun invoke() {
        VisualizationList(
            modifier = modifier,
            filterText = filterText,
            isEditing = isEditing,
            onFilterChange = onFilterChange,
            time = time,
            widget = widget,
            linkedEntityGuids = linkedEntityGuids,
        )

    }
}
