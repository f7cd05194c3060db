package com.pribeto.feature.dashboard.details.bridge

/**
 * Batch widget response payload.
 */
data class BatchWidgetResponse(
    val batchId: String,
    val widgets: List<WidgetResponseItem>
)
