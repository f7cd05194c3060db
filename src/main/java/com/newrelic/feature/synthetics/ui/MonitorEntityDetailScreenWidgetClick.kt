/*
 * Turns a widget click into a callback that takes no arguments and carries the entity guid, widget
 * id and time range from the loaded state.
 */
package com.newrelic.feature.synthetics.ui

import com.newrelic.core.cds.response.Widget
import data.DataLoaded
import data.UiState

internal class MonitorEntityDetailScreenWidgetClick(
    private val onClick: (
        entityGuid: String,
        widgetId: String,
        timeRange: String,
    ) -> Unit,
    private val entry: UiState,
    private val widget: Widget,
) : Function0<Unit> {

    override fun invoke() {
        // entry must be a DataLoaded, or this cast throws on click.
        val dataLoaded = entry as DataLoaded<*>
        onClick(
            dataLoaded.entityGuid,
            widget.widgetId,
            dataLoaded.time.toString(),
        )
    }
}
