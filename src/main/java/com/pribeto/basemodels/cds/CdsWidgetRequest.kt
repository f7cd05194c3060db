/*
 * Holds query, time-range, agent, account, metric and event settings, and writes them to and reads
 * them from an Android Parcel by hand. writeToParcel emits every field in a fixed order.
 * Creator.createFromParcel reads them back in exactly that order, then passes them to the
 * constructor by position. Nested models are written by their own writeToParcel and rebuilt
 * through their creators, so each nested type must read back exactly the bytes it wrote. The
 * companion CREATOR field is how Android finds the Creator when unparcelling.
 */
package com.pribeto.basemodels.cds

import android.os.Parcel
import android.os.Parcelable
import com.pribeto.basemodels.AggregationBody
import com.pribeto.basemodels.Compare
import com.pribeto.basemodels.Metric
import com.pribeto.basemodels.Scope
import com.pribeto.basemodels.nrql.NrqlQuery

/**
 * Most properties are vars with defaults, so an instance can be built empty and filled in later.
 * Note that limit defaults to 0 rather than null, and data class equality and copy cover all
 * nineteen constructor properties.
 */
data class CdsWidgetRequest(
    val nrql: List<NrqlQuery>? = null,
    val metadata: Metadata? = null,
    var duration: Long = 0L,
    var begin_time: Long = 0L,
    var end_time: Long = 0L,
    var agent_ids: MutableList<Long> = ArrayList(),
    var account_id: Long? = null,
    var order_by: String? = null,
    var facet: String? = null,
    var limit: Int? = 0,
    var metrics: List<Metric>?=null,
    var exclude_metrics: List<Metric>?=null,
    var compare_with: List<Compare>?=null,
    var events: Map<String, Any?> = mutableMapOf(),
    var scope: Scope? = null,
    var remainder_metrics_into: Metric? = null,
    var aggregate_metrics_into: AggregationBody? = null,
    var rawMetricName:String?=null,
    val includeRaw: Boolean = false
) : Parcelable {

    /**
     * Field order here is the wire format, because createFromParcel reads the same sequence.
     * Adding, removing or reordering a field must be done identically in both methods, or every
     * later field is read from the wrong offset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a 0/1 presence marker, lists and maps with their size
        val nrql = this.nrql
        // A null list writes only 0. A list of two queries writes 1, then 2, then each query's own
        // bytes.
        if (nrql == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nrql.size)
            for (query in nrql) {
                query.writeToParcel(parcel, flags)
            }
        }
        val metadata = this.metadata
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        parcel.writeLong(duration)
        parcel.writeLong(begin_time)
        parcel.writeLong(end_time)
        // agent_ids is never null, so it has no presence marker. For example, [7, 9] writes 2, 7,
        // 9, and an empty list writes a single 0.
        val agentIds = agent_ids
        parcel.writeInt(agentIds.size)
        for (agentId in agentIds) {
            parcel.writeLong(agentId)
        }
        val accountId = account_id
        if (accountId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(accountId)
        }
        // writeString records null by itself, so order_by, facet and rawMetricName are written
        // without a separate marker.
        parcel.writeString(order_by)
        parcel.writeString(facet)
        // The default limit of 0 is written as 1 then 0, while null writes only 0, so the two
        // values round-trip differently.
        val limit = this.limit
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        val metrics = this.metrics
        if (metrics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metrics.size)
            for (metric in metrics) {
                metric.writeToParcel(parcel, flags)
            }
        }
        val excludeMetrics = exclude_metrics
        if (excludeMetrics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(excludeMetrics.size)
            for (metric in excludeMetrics) {
                metric.writeToParcel(parcel, flags)
            }
        }
        val compareWith = compare_with
        if (compareWith == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(compareWith.size)
            for (compare in compareWith) {
                compare.writeToParcel(parcel, flags)
            }
        }
        // Each value goes through writeValue, which only accepts types Parcel knows how to
        // marshal; any other value makes the call throw.
        val events = this.events
        parcel.writeInt(events.size)
        for (entry in events.entries) {
            parcel.writeString(entry.key)
            parcel.writeValue(entry.value)
        }
        val scope = this.scope
        if (scope == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            scope.writeToParcel(parcel, flags)
        }
        val remainderMetricsInto = remainder_metrics_into
        if (remainderMetricsInto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            remainderMetricsInto.writeToParcel(parcel, flags)
        }
        val aggregateMetricsInto = aggregate_metrics_into
        if (aggregateMetricsInto == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            aggregateMetricsInto.writeToParcel(parcel, flags)
        }
        parcel.writeString(rawMetricName)
        // Stored as an int and read back as true for any nonzero value.
        parcel.writeInt(if (includeRaw) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors writeToParcel read by read. Each nullable block is guarded by its presence int, and
     * each list is guarded by its count.
     */
    class Creator : Parcelable.Creator<CdsWidgetRequest> {
        override fun createFromParcel(parcel: Parcel): CdsWidgetRequest {
            val nrql: ArrayList<NrqlQuery>?
            if (parcel.readInt() == 0) {
                nrql = null
            } else {
                val size = parcel.readInt()
                nrql = ArrayList(size)
                for (i in 0 until size) {
                    nrql.add(NrqlQuery.CREATOR.createFromParcel(parcel))
                }
            }
            // Metadata, Compare and AggregationBody are rebuilt through kotlinx.parcelize's
            // parcelableCreator lookup, while NrqlQuery, Metric and Scope use their own CREATOR
            // fields.
            val metadata = if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Metadata>().createFromParcel(parcel)
            val duration = parcel.readLong()
            val beginTime = parcel.readLong()
            val endTime = parcel.readLong()
            // The count sets the list's initial capacity, and then exactly that many longs are
            // consumed.
            val agentIdCount = parcel.readInt()
            val agentIds = ArrayList<Long>(agentIdCount)
            for (i in 0 until agentIdCount) {
                agentIds.add(parcel.readLong())
            }
            val accountId = if (parcel.readInt() == 0) null else parcel.readLong()
            val orderBy = parcel.readString()
            val facet = parcel.readString()
            val limit = if (parcel.readInt() == 0) null else parcel.readInt()
            // metrics and exclude_metrics share one layout, so the same helper reads both in their
            // written order.
            val metrics = readMetricList(parcel)
            val excludeMetrics = readMetricList(parcel)
            val compareWith: ArrayList<Compare>?
            if (parcel.readInt() == 0) {
                compareWith = null
            } else {
                val size = parcel.readInt()
                compareWith = ArrayList(size)
                for (i in 0 until size) {
                    compareWith.add(kotlinx.parcelize.parcelableCreator<Compare>().createFromParcel(parcel))
                }
            }
            val eventCount = parcel.readInt()
            // LinkedHashMap keeps the entries in written order. The key is asserted non-null
            // because writeToParcel only writes String keys, and values resolve their classes
            // through this class's loader.
            val events = LinkedHashMap<String, Any?>(eventCount)
            for (i in 0 until eventCount) {
                events[parcel.readString()!!] = parcel.readValue(CdsWidgetRequest::class.java.classLoader)
            }
            val scope = if (parcel.readInt() == 0) null else Scope.CREATOR.createFromParcel(parcel)
            val remainderMetricsInto = if (parcel.readInt() == 0) null else Metric.CREATOR.createFromParcel(parcel)
            val aggregateMetricsInto =
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<AggregationBody>().createFromParcel(parcel)
            val rawMetricName = parcel.readString()
            val includeRaw = parcel.readInt() != 0
            return CdsWidgetRequest(
                nrql, metadata, duration, beginTime, endTime, agentIds, accountId, orderBy, facet, limit,
                metrics, excludeMetrics, compareWith, events, scope, remainderMetricsInto, aggregateMetricsInto,
                rawMetricName, includeRaw
            )
        }

        /**
         * Returns null when the presence marker is 0. Otherwise it returns a list of exactly the
         * written count of Metrics and leaves the parcel positioned just after the last one.
         */
        private fun readMetricList(parcel: Parcel): ArrayList<Metric>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Metric>(size)
            for (i in 0 until size) {
                list.add(Metric.CREATOR.createFromParcel(parcel))
            }
            return list
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<CdsWidgetRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CdsWidgetRequest> = Creator()
    }
}
