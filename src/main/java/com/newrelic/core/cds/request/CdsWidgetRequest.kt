/*
 * Holds the parameters of a widget data request and serializes them two ways: Moshi generates a
 * JSON adapter from the constructor properties, and writeToParcel flattens every property into an
 * Android Parcel in declaration order. The CREATOR in the companion is a ModelCreator, and any
 * reader of these bytes must consume them in exactly the order written here.
 */
package com.newrelic.core.cds.request

import android.os.Parcel
import android.os.Parcelable

import app.parcel2.ModelCreator

import com.newrelic.core.cds.response.AggregationBody
import com.newrelic.core.cds.response.Compare
import com.newrelic.core.cds.response.Metric
import com.newrelic.core.cds.response.Scope
import com.newrelic.core.nrql.domain.NrqlQuery
import com.squareup.moshi.JsonClass

import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Every property has a default, so a request can be built with only the fields it needs; limit
 * defaults to 0, not null.
 */
@JsonClass(generateAdapter = true)
data class CdsWidgetRequest(
    val nrql: List<NrqlQuery>? = null,
    val metadata: Metadata? = null,
    val duration: Long = 0,
    val begin_time: Long = 0,
    val end_time: Long = 0,
    val agent_ids: List<Long> = ArrayList(),
    val account_id: Long? = null,
    val order_by: String? = null,
    val facet: String? = null,
    val limit: Int? = 0,
    val metrics: List<Metric>? = null,
    val exclude_metrics: List<Metric>? = null,
    val compare_with: List<Compare>? = null,
    val events: Map<String, Any> = LinkedHashMap(),
    val scope: Scope? = null,
    val remainder_metrics_into: Metric? = null,
    val aggregate_metrics_into: AggregationBody? = null,
    val rawMetricName: String? = null,
    val includeRaw: Boolean = false,
)  : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable contract requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CdsWidgetRequest> = ModelCreator(4) as Parcelable.Creator<CdsWidgetRequest>
    }

    /**
     * Zero means no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 0/1 presence marker.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only the marker 0; an empty list writes 1 then count 0, so null and
        // empty stay distinct.
        if (nrql == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nrql.size)
            for (query in nrql) {
                // writeParcelable also records each query's class name, unlike the nested types
                // below, which write their fields inline.
                parcel.writeParcelable(query, flags)
            }
        }
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        // The three timestamps have no marker because they are non-null primitives.
        parcel.writeLong(duration)
        parcel.writeLong(begin_time)
        parcel.writeLong(end_time)
        // A count comes first so the reader knows how many longs follow; two ids write 2, id, id.
        parcel.writeInt(agent_ids.size)
        for (agentId in agent_ids) {
            parcel.writeLong(agentId)
        }
        if (account_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(account_id)
        }
        // writeString encodes null natively, so no marker is needed.
        parcel.writeString(order_by)
        parcel.writeString(facet)
        // The marker keeps null apart from 0: null writes [0], while the default 0 writes [1, 0].
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        if (metrics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metrics.size)
            for (metric in metrics) {
                metric.writeToParcel(parcel, flags)
            }
        }
        if (exclude_metrics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(exclude_metrics.size)
            for (metric in exclude_metrics) {
                metric.writeToParcel(parcel, flags)
            }
        }
        if (compare_with == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(compare_with.size)
            for (compare in compare_with) {
                compare.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(events.size)
        for ((key, value) in events) {
            parcel.writeString(key)
            // writeValue tags each value with its type; a value the Parcel cannot marshal throws
            // at runtime.
            parcel.writeValue(value)
        }
        if (scope == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scope.writeToParcel(parcel, flags)
        }
        if (remainder_metrics_into == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            remainder_metrics_into.writeToParcel(parcel, flags)
        }
        if (aggregate_metrics_into == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aggregate_metrics_into.writeToParcel(parcel, flags)
        }
        parcel.writeString(rawMetricName)
        // The Boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(if (includeRaw) 1 else 0)
    }
}
