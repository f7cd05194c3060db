/*
 * Holds string-keyed widget configurations in a mutable map that defaults to empty.
 */
package com.newrelic.domain.homescreen.synthetic

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ConfigData(
    val configMap: MutableMap<String, SyntheticWidgetConfigState> = mutableMapOf()
)
