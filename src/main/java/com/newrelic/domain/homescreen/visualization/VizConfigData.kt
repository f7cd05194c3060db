/*
 * Holds widget configuration states keyed by string, defaulting to an empty mutable map.
 */
package com.newrelic.domain.homescreen.visualization

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VizConfigData(
    val configMap: MutableMap<String, VizWidgetConfigState> = mutableMapOf()
)
