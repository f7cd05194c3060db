package com.pribeto.feature.dashboard.details.bridge

/**
 * Single widget response item in a batch.
 */
data class WidgetResponseItem(
    val widgetId: String,
    val data: String
)
