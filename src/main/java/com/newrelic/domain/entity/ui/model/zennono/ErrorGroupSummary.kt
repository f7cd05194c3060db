/*
 * Bundles an error group's state, expected flag, message and metrics; every field has a default,
 * so an empty constructor works.
 */
package com.newrelic.domain.entity.ui.model.zennono

import androidx.annotation.Keep

@Keep
data class ErrorGroupSummary(
    val state: ErrorState = ErrorState.UNRESOLVED,
    val isExpected: Boolean = false,
    val errorMessage: String = "N/A",
    val errorGroupMetrics: ErrorGroupMetrics = ErrorGroupMetrics()
)
