package com.newrelic.network.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object NumberClassAdapter {

    @FromJson
    fun fromJson(value: String?): Number? {
        // A dot selects Double, otherwise Long. Text that parses as neither, such as "1e5" or
        // "abc", yields null.
        return when {
            value?.contains(
                other = ".",
            ) == true -> {
                value.toDoubleOrNull()
            }

            value != null -> {
                value.toLongOrNull()
            }

            else -> null
        }
    }

    @ToJson
    fun toJson(number: Number?): String {
        // Null is written as an empty string, not as JSON null.
        return number?.toString() ?: ""
    }
}
