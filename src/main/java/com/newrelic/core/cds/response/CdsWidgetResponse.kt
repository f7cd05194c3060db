/*
 * Holds a widget query response that Moshi decodes through a generated adapter and that is passed
 * around as a Parcelable. flattenSeries walks the nested Series tree depth-first and returns its
 * leaves in order.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable

import com.newrelic.network.moshi.SingleToArray
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class CdsWidgetResponse(
    val type: String? = null,
    val account_id: Long? = null,
    val raw: Map<String, @RawValue Any?> = emptyMap(),
    @SingleToArray val series: List<Series>? = emptyList(),
    @SingleToArray val events: List<Event>? = emptyList(),
    val metadata: Metadata? = null,
    val account_ids: List<Long>? = null,
) : Parcelable {
    companion object {
        /** The leaf series that carry data, optionally without the "Other" and "Unknown Group" buckets. */
        fun flattenSeries(removeUnknown: Boolean, series: Series?): List<Series> {
            val flattenedGroups = mutableListOf<Series>()
            // A series with non-empty data counts as a leaf, and its own child series are then
            // never visited. A null series yields an empty list.
            if (!series?.data.isNullOrEmpty()) {
                // The name check ignores case, so with removeUnknown true a leaf named "other" is
                // dropped.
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
