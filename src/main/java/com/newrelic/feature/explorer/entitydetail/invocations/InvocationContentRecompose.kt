/*
 * Holds a fixed set of arguments for InvocationContent and replays them on each composition, so
 * the same screen can be drawn again without the caller passing them again.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import app.errors.model.InvocationTableRow

// Runs InvocationContent with the same arguments each time it is composed.
internal class InvocationContentRecompose(
    private val modifier: Modifier,
    private val entityGuid: String,
    private val time: NRTime,
    private val widgets: ArrayList<Widget>,
    private val items: List<InvocationTableRow>,
    private val onWidgetClick: (nrql: String, title: String, filters: String, timespan: String) -> Unit,
    private val onItemClick: (guid: String, requestId: String, time: String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by position, so their order here must match the parameter order of
        // InvocationContent.
        InvocationContent(
            modifier,
            entityGuid,
            time,
            widgets,
            items,
            onWidgetClick,
            onItemClick
        )
    }
}
