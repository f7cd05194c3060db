/*
 * Handles a tap on a dashboard card in two steps. It first records a click analytics event with
 * the dashboard guid, widget title and widget id. It then navigates with the guid, the widget id
 * and the time.
 */
package com.newrelic.core.visualization.ui

import analytics.AnalyticsEvents
import tracking.AnalyticsTracker
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget

internal class VisualizationCardNavigation(
    private val dashboardGuid: String,
    private val widget: Widget,
    private val navigateToVizDetail: (String, String, String) -> Unit,
    private val time: NRTime?,
) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.recordEventWithAttributes(
            AnalyticsEvents.DASHBOARD_DETAIL_ITEM_CLICKED,
            AnalyticsTracker.toEventMetadata(
                mapOf(
                    "dashboardId" to dashboardGuid,
                    "itemName" to widget.title,
                    "itemId" to widget.widgetId
                )
            )
        )
        // The time goes through a string template, so a null time is sent as the text null; no
        // default is substituted.
        navigateToVizDetail(
            dashboardGuid,
            widget.widgetId,
            "$time"
        )
    }
}
