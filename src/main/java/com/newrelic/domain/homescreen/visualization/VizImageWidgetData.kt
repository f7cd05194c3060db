/*
 * Immutable record of eleven widget properties that VizImageWidgetDataJsonAdapter reads from and
 * writes to JSON.
 */
package com.newrelic.domain.homescreen.visualization

import androidx.annotation.Keep
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.squareup.moshi.JsonClass

/**
 * Four properties have defaults and may be absent from JSON; the other seven must be present and
 * non-null or parsing throws.
 */
@JsonClass(generateAdapter = true)
@Keep
data class VizImageWidgetData(
    val fileLocation: String? = null,
    val vizGlanceWidgetData: VizGlanceWidgetData? = null,
    val vizId: String,
    val vizData: VisualizationViewData? = null,
    val deepLink: String,
    val nrqlTimeString: String,
    val updatedAtMillis: Long,
    val accountId: Long,
    val userId: Long,
    val isStaging: Boolean = false,
    val accountRegionCode: String
)
