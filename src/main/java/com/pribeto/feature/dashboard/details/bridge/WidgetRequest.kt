package com.pribeto.feature.dashboard.details.bridge

import com.pribeto.basemodels.dashboard.DashboardWidget

/**
 * Single widget request in a batch.
 */
data class WidgetRequest(
    val widgetId: String,
    val widget: DashboardWidget
)
