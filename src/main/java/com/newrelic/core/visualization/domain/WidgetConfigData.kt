/*
 * Holds one widget's query and display settings as a value that can be passed through an Android
 * Parcel and read from or written to JSON by WidgetConfigDataJsonAdapter. All thirteen properties
 * are nullable and default to null, so an empty JSON object still builds an instance.
 */
package com.newrelic.core.visualization.domain

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlQuery
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only nrql and nrqlFilters are var, so they alone can be replaced after construction, which
 * changes equals and hashCode of an instance already stored in a hash set or map.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
@StabilityInferred(parameters = 0)
data class WidgetConfigData(
    val source: String? = null,
    var nrql: List<NrqlQuery>? = null,
    var nrqlFilters: List<NrqlFilter>? = null,
    val compareWith: List<Compare>? = null,
    val duration: Long? = null,
    val endTime: Long? = null,
    val entityIds: List<Long>? = null,
    val facet: List<String>? = null,
    val limit: Int? = null,
    val metrics: List<Metric>? = null,
    val orderBy: String? = null,
    val rawMetricName: String? = null,
    val rawFormats: List<RawFormat>? = null
) : Parcelable
