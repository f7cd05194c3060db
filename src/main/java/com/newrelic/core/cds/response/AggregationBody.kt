/*
 * A Parcelable, Moshi-serialized name with its aggregation method strings, both defaulting to
 * empty values.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AggregationBody(
    val name: String = "",
    val aggregation_method: List<String> = emptyList()
) : Parcelable
