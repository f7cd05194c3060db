package com.pribeto.feature.dashboard.details.bridge

/**
 * Batch acknowledgment payload.
 */
data class BatchAcknowledgment(
    val batchId: String
)
