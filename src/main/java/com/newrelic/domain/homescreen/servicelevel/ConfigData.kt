/*
 * Holds widget config states keyed by string; the map defaults to an empty mutable map when
 * absent.
 */
package com.newrelic.domain.homescreen.servicelevel

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ConfigData(
    val configMap: MutableMap<String, ServiceLevelWidgetConfigState> = mutableMapOf()
)
