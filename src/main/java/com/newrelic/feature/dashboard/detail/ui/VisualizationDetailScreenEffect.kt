/*
 * Records a widget view analytics event whose visualizationId attribute is always the fixed text
 * JsonInfoScreen.
 */
package com.newrelic.feature.dashboard.detail.ui

import tracking.AnalyticsTracker
import analytics.AnalyticsEvents

internal class VisualizationDetailScreenEffect {

    suspend operator fun invoke() {
        AnalyticsTracker.recordEventWithAttributes(
            AnalyticsEvents.VISUALIZATION_VIEW_WIDGET, mapOf("visualizationId" to "JsonInfoScreen")
        )
    }
}
