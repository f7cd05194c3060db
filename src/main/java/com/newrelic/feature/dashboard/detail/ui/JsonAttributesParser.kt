/*
 * Parses a JSON object string into a map and turns each kept value into a string with toString.
 * When fromJson returns null, an empty map is returned instead.
 */
package com.newrelic.feature.dashboard.detail.ui

import com.newrelic.core.ext.inline.filterNotNullValues
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

private class JsonAttributesParser(
    private val json: String
) : () -> Map<*, String> {
    override fun invoke(): Map<*, String> {
        return Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter(Map::class.java)
            .fromJson(json)?.filterNotNullValues()
            ?.mapValues { it.value.toString() } ?: emptyMap<Any, String>()
    }
}
