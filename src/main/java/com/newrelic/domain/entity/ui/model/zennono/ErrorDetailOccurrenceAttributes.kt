/*
 * Holds attributes grouped under an outer key; by default the map is empty and isLoading is true.
 */
package com.newrelic.domain.entity.ui.model.zennono

import androidx.annotation.Keep

@Keep
data class ErrorDetailOccurrenceAttributes(
    val attributes: Map<String, Map<String, String>> = mapOf(),
    val isLoading: Boolean = true
)
