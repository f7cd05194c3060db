/*
 * Moshi-serializable holder mapping string keys to widget config states, starting as an empty
 * mutable map.
 */
package com.newrelic.domain.homescreen.issue

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ConfigData(val configMap: MutableMap<String, IssueWidgetConfigState> = mutableMapOf())
