package com.pribeto.feature.dashboard.details.bridge

/**
 * Batch widget request payload.
 */
data class BatchWidgetRequest(
    val batchId: String,
    val widgets: List<WidgetRequest>
)
