/*
 * Holds an error group's user impact and first and last seen dates and versions as strings,
 * defaulting to "N/A".
 */
package com.newrelic.domain.entity.ui.model.zennono

import androidx.annotation.Keep

@Keep
data class ErrorGroupMetrics(
    val usersImpacted: String? = null,
    val firstSeenDate: String = "N/A",
    val lastSeenDate: String = "N/A",
    val firstSeenVersion: String = "N/A",
    val lastSeenVersion: String = "N/A",
)
