/*
 * Holds a query description and carries it through an Android Parcel: the account, NRQL text,
 * ordering, limit, aggregation, event values, facet, metrics and comparisons. The class annotation
 * asks Moshi for a JSON adapter. Each nested type writes its own fields in writeToParcel and reads
 * them back in a Parcel constructor. The outer query hands work to the aggregation body, the
 * metrics and the comparisons, and these in turn hand work to MosaicCdsPresentation. Optional
 * values are preceded by a presence flag and collections by their size, and every read order must
 * match its write order exactly, because a Parcel holds no field names.
 */
package com.newrelic.common.mosaic

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * The snake_case property names are the JSON keys Moshi uses, because no other key names are
 * declared.
 */
@JsonClass(generateAdapter = true)
data class MosaicQuery(
        var account_id: String? = null,
        var nrql: String? = null,
        var order_by: String? = null,
        var limit: Int? = null,
        var aggregate_metrics_into: MosaicCdsAggregationBody? = null,
        var events: Map<String, Any?> = mutableMapOf(),
        var facet: String = "",
        var metrics: MutableList<MosaicCdsMetric> = mutableListOf(),
        var compare_with: MutableList<MosaicCdsCompare>? = null
) : Parcelable {
    /**
     * Android looks up CREATOR by name to rebuild a MosaicQuery from a Parcel; it simply forwards
     * to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<MosaicQuery> {
        override fun createFromParcel(parcel: Parcel): MosaicQuery {
            return MosaicQuery(parcel)
        }

        override fun newArray(size: Int): Array<MosaicQuery?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * An aggregation name and its method names, both parceled as plain strings: the name first,
     * then the list.
     */
    data class MosaicCdsAggregationBody constructor(private var name: String?, private var aggregation_method: MutableList<String>?) : Parcelable {
        companion object CREATOR : Parcelable.Creator<MosaicCdsAggregationBody> {
            override fun createFromParcel(parcel: Parcel): MosaicCdsAggregationBody {
                return MosaicCdsAggregationBody(parcel)
            }

            override fun newArray(size: Int): Array<MosaicCdsAggregationBody?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Reads in the same order writeToParcel writes, and readStringList fills the values into a
         * newly created mutable list.
         */
        constructor(parcel: Parcel) : this(parcel.readString(),
                mutableListOf<String>().apply { parcel.readStringList(this) })

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(name)
            writeStringList(aggregation_method)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * An offset duration paired with an optional presentation, which reuses the metric's
     * presentation type.
     */
    data class MosaicCdsCompare constructor(private val offset_duration: String?, private val presentation: MosaicCdsMetric.MosaicCdsPresentation?) : Parcelable {
        companion object CREATOR : Parcelable.Creator<MosaicCdsCompare> {
            override fun createFromParcel(parcel: Parcel): MosaicCdsCompare {
                return MosaicCdsCompare(parcel)
            }

            override fun newArray(size: Int): Array<MosaicCdsCompare?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this(parcel.readString(),
                parcel.readByte().let {
                    // A flag of 0 means no presentation; any other value means a
                    // MosaicCdsPresentation follows, read by its own Parcel constructor.
                    when (it.toInt()) {
                        0 -> null
                        else -> MosaicCdsMetric.MosaicCdsPresentation(parcel)
                    }
                }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(offset_duration)
            presentation.let {
                when (it) {
                    // The 0 or 1 flag goes before the presentation, which matches the check made
                    // by the Parcel constructor.
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }
    }


    /**
     * One metric, parceled in this order: name, scope, the list of value strings, then a flag and
     * the optional presentation.
     */
    data class MosaicCdsMetric constructor(private var name: String?,
                                           private var scope: String?,
                                           private var values: MutableList<String>?,
                                           private var presentation: MosaicCdsPresentation?) : Parcelable {
        companion object CREATOR : Parcelable.Creator<MosaicCdsMetric> {
            override fun createFromParcel(parcel: Parcel): MosaicCdsMetric {
                return MosaicCdsMetric(parcel)
            }

            override fun newArray(size: Int): Array<MosaicCdsMetric?> {
                return arrayOfNulls(size)
            }
        }

        constructor(parcel: Parcel) : this(parcel.readString(),
                parcel.readString(),
                mutableListOf<String>().apply { parcel.readStringList(this) },
                parcel.readByte().let {
                    // Any non-zero flag counts as present; for example, a flag of 1 makes
                    // MosaicCdsPresentation(parcel) read the entries that follow.
                    when (it.toInt()) {
                        0 -> null
                        else -> MosaicCdsPresentation(parcel)
                    }
                }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(name)
            writeString(scope)
            writeStringList(values)
            presentation.let {
                when (it) {
                    // Writing 0 here tells the reader to stop and not read a presentation, which
                    // keeps later fields aligned.
                    null -> writeInt(0)
                    else -> {
                        writeInt(1)
                        it.writeToParcel(this, flags)
                    }
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }
        /**
         * Chart presentation settings: an optional list of optional string maps used for
         * thresholds, then six optional strings, with the thresholds parceled first.
         */
        data class MosaicCdsPresentation constructor(private var thresholds: List<Map<String, String>?>?,
                                                     private val y_axis: String?,
                                                     private val color: String?,
                                                     private val x_axis: String?,
                                                     private val display: String?,
                                                     private val name: String?,
                                                     private val tooltip_template: String?) : Parcelable {
            companion object CREATOR : Parcelable.Creator<MosaicCdsPresentation> {
                override fun createFromParcel(parcel: Parcel): MosaicCdsPresentation {
                    return MosaicCdsPresentation(parcel)
                }

                override fun newArray(size: Int): Array<MosaicCdsPresentation?> {
                    return arrayOfNulls(size)
                }
            }


            // Each threshold map is preceded by a flag telling whether it is present
            constructor(parcel: Parcel) : this(
                    parcel.readByte().let {
                        // An outer flag of 0 leaves thresholds null. Otherwise a count follows,
                        // and for each entry a flag, then, if the flag is set, a pair count and
                        // that many key and value strings.
                        when (it.toInt()) {
                            0 -> null
                            else ->
                                mutableListOf<Map<String, String>?>().apply {
                                    // The range end is evaluated once, so the list size is read a
                                    // single time before the loop starts.
                                    for (x in 0 until parcel.readInt()) {
                                        when (parcel.readByte().toInt()) {
                                            0 -> add(null)
                                            else -> add(mutableMapOf<String, String>().apply {
                                                for (y in 0 until parcel.readInt()) {
                                                    // Keys and values are asserted non-null here. For
                                                    // example, thresholds [null, {"a":"b"}] is written
                                                    // as 1, 2, 0, 1, 1, "a", "b".
                                                    put(parcel.readString()!!, parcel.readString()!!)
                                                }
                                            })
                                        }
                                    }
                                }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                thresholds.let {
                    when (it) {
                        null -> writeInt(0)
                        else -> {
                            writeInt(1)
                            // A null map inside the list keeps its place as a 0 flag, so the
                            // positions of the entries survive the round trip.
                            writeInt(it.size)
                            for (hashMap in it) {
                                when (hashMap) {
                                    null -> writeInt(0)
                                    else -> {
                                        writeInt(1)
                                        writeInt(hashMap.size)
                                        // Pairs are written in the map's iteration order; on
                                        // reading they go into a new mutable map.
                                        for (entry in hashMap) {
                                            writeString(entry.key)
                                            writeString(entry.value)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // These six strings follow the thresholds in constructor order, and the Parcel
                // constructor reads them back by position.
                writeString(y_axis)
                writeString(color)
                writeString(x_axis)
                writeString(display)
                writeString(name)
                writeString(tooltip_template)
            }

            override fun describeContents(): Int {
                return 0
            }

        }
    }

    /**
     * Reads the query in the order writeToParcel writes it: three strings, a flagged limit, a
     * flagged aggregation body, the sized events map, the facet, the sized metric list, and
     * finally the flagged compare list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte().let {
                // A flag of 0 means the limit was null; otherwise the next int is the limit. For
                // example, the pair 1, 25 gives a limit of 25.
                when (it.toInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
            },
            parcel.readByte().let {
                when (it.toInt()) {
                    0 -> null
                    else -> MosaicCdsAggregationBody(parcel)
                }
            },
            mutableMapOf<String,Any?>().apply {
                for (x in 0 until parcel.readInt()) {
                    // readValue relies on the type tag that writeValue stored; this class's loader
                    // is passed so that any custom value types can be loaded.
                    put(parcel.readString()!!, parcel.readValue(MosaicQuery::class.java.classLoader))
                }
            },
            parcel.readString()!!,
            mutableListOf<MosaicCdsMetric>().apply {
                for (x in 0 until parcel.readInt()) {
                    // Metrics are read with no presence flag for each item, matching
                    // writeToParcel, which writes each element of the non-null list directly.
                    add(MosaicCdsMetric(parcel))
                }
            },
            parcel.readByte().let {
                // A flag of 0 keeps compare_with null, which distinguishes it from an empty list;
                // an empty list is written as flag 1 and size 0.
                when (it.toInt()) {
                    0 -> null
                    else ->
                        mutableListOf<MosaicCdsCompare>().apply {
                            for (x in 0 until parcel.readInt()) {
                                add(MosaicCdsCompare(parcel))
                            }
                        }
                }
            }
    )
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any added field must be written here and read in the Parcel constructor at the same
     * position, or every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(account_id)
        writeString(nrql)
        writeString(order_by)
        limit.let {
            when (it) {
                // Because limit is nullable, a 0 or 1 flag comes before the value.
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }
        aggregate_metrics_into.let {
            when (it) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                }
            }
        }
        // The size comes first so the reader knows how many key and value pairs to take;
        // writeValue tags each value with its type for readValue.
        events.let {
            writeInt(it.size)
            for ((key, value) in it) {
                writeString(key)
                writeValue(value)
            }
        }
        // facet is non-null, and the Parcel constructor reads it back with a non-null assertion.
        writeString(facet)
        metrics.let {
            // The metric count is written before the metrics themselves, and each metric then
            // writes its own fields in sequence.
            writeInt(it.size)
            for (metric in it) {
                metric.writeToParcel(this, flags)
            }
        }
        compare_with.let {
            when (it) {
                // A null compare list becomes a single 0 flag with no size.
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(it.size)
                    for (compare in it) {
                        compare.writeToParcel(this, flags)
                    }
                }
            }
        }
    }
}
