/*
 * Parcelable model of a widget response: raw configuration, series, events, metadata and account
 * IDs, all optional with defaults. A companion helper walks a nested series tree and returns the
 * series that hold data.
 */
package com.pribeto.basemodels.cds

import android.os.Parcelable

import com.pribeto.basemodels.ApiModelMetadata
import com.pribeto.basemodels.Event
import com.pribeto.basemodels.Series

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class CdsWidgetResponse(
    val type: String? = null,
    val account_id: Long? = null,
    val raw: Map<String, @RawValue Any?> = emptyMap(),
    val series: List<Series>? = emptyList(),
    var events: List<Event>? = emptyList(),
    val metadata: ApiModelMetadata? = null,
    val account_ids: List<Long>? = null,
) : Parcelable {

    companion object {
        // Collects the leaf series that carry data, optionally skipping the "Other" and "Unknown Group" buckets
        fun flattenSeries(removeUnknown: Boolean, series: Series?): List<Series> {
            val flattenedGroups = mutableListOf<Series>()
            // A series with data is kept and its children are never visited; a null series yields
            // an empty list.
            if (!series?.data.isNullOrEmpty()) {
                // Names match ignoring case; with removeUnknown false every data-bearing series is
                // kept.
                if (!removeUnknown || ("Other".equals(series.name, true)
                        || "Unknown Group".equals(series.name, true)).not()
                ) {
                    flattenedGroups += series
                }
            } else series?.series?.forEach {
                flattenedGroups += flattenSeries(removeUnknown, it)
            }
            return flattenedGroups
        }
    }
}
