/*
 * Defines the view-state payloads for dashboard visualizations as one sealed hierarchy. Its nine
 * subtypes each carry a loading flag, a detail flag, header data and an optional exception message
 * alongside their chart-specific content. Every subtype and nested data class implements
 * Parcelable by hand: writeToParcel emits fields in a fixed order, with a count before each list
 * or map and a 1/0 presence int ahead of many nullable fields. The Parcel-taking constructor reads
 * them back in exactly that order, so the two must always be edited together. The companion builds
 * a Moshi adapter that reads and writes the hierarchy as JSON, picking the subtype from a "type"
 * label; the @JsonClass annotations request generated adapters, with reflection as the last
 * fallback.
 */
package com.newrelic.core.visualization.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.newrelic.core.cds.VisualizationType
import com.newrelic.network.moshi.NumberClassAdapter
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.view.chart.metric.MetricChartCustomView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Root of the hierarchy. Because it is sealed, every subtype is declared in this file, so a when
 * over it can be exhaustive and the polymorphic adapter below can only be given subtypes from this
 * list.
 */
sealed class VisualizationViewData {

    /**
     * Chart payload whose series live in chartData. No label for it is registered with the
     * polymorphic adapter in the companion, so it is the one subtype that cannot be read or
     * written as VisualizationViewData JSON through that adapter.
     */
    @JsonClass(generateAdapter = true)
    data class MetricChartData(
        val chartData: CustomChartData? = null,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        val supportsNegative: Boolean = false,
        var headerData: HeaderViewData = HeaderViewData(),
        val exceptionMessage: String? = null
    ) : VisualizationViewData(), Parcelable {

        /**
         * Reads fields in the order writeToParcel writes them: a presence int for chartData (1
         * means a CustomChartData follows inline), three booleans stored as ints, the header, then
         * the nullable message. Example: a loading, non-detail chart with no data and
         * supportsNegative false arrives as 0, 1, 0, 0, header, message.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { exists ->
                if (exists == 1) {
                    // createFromParcel is called directly rather than through readParcelable, so
                    // no class name is stored and the nested fields sit inline right after the
                    // flag.
                    CustomChartData.createFromParcel(parcel)
                } else {
                    null
                }
            },
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readHeaderViewData(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes 0 for absent data, or 1 followed by the nested fields; the constructor relies
            // on this marker to know whether to read a CustomChartData.
            chartData.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            parcel.writeInt(if (isLoading) 1 else 0)
            parcel.writeInt(if (isDetail) 1 else 0)
            parcel.writeInt(if (supportsNegative) 1 else 0)
            // The header goes between supportsNegative and the message. readHeaderViewData must
            // run at the same point in the constructor, or every later field shifts.
            headerData.writeToParcel(parcel, flags)
            parcel.writeString(exceptionMessage)
        }

        /**
         * Returns 0 because none of the written fields is a file descriptor; the other classes
         * here do the same.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so that Kotlin exposes it as the static CREATOR field that Android's
         * Parcelable machinery looks up on the class; every Parcelable here follows this pattern.
         */
        companion object CREATOR : Parcelable.Creator<MetricChartData> {
            override fun createFromParcel(parcel: Parcel): MetricChartData {
                return MetricChartData(parcel)
            }

            /**
             * Returns an all-null array of the requested size, as Parcelable.Creator requires for
             * typed array reads.
             */
            override fun newArray(size: Int): Array<MetricChartData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One chart's series data keyed by series name, plus an optional total. vizType is the
         * only parameter without a default, so JSON must supply it.
         */
        @JsonClass(generateAdapter = true)
        data class CustomChartData(
            val vizType: String,
            val totalValue: Float? = 0f,
            val values: Map<String, MetricChartCustomView.SeriesData> = mapOf()
        ) : Parcelable {
            /**
             * Mirrors writeToParcel: vizType (null becomes the empty string), a presence int and a
             * float for totalValue, then a count followed by that many key and SeriesData pairs.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readInt().let { exists ->
                    if (exists == 1) {
                        parcel.readFloat()
                    } else {
                        null
                    }
                },
                mutableMapOf<String, MetricChartCustomView.SeriesData>().apply {
                    // repeat evaluates readInt once for the count, then each iteration reads one
                    // key and one SeriesData in that order. readParcelable needs SeriesData's
                    // class loader to resolve the stored class name, and the !! requires every
                    // stored series to be non-null.
                    repeat(parcel.readInt()) {
                        put(
                            parcel.readString() ?: "",
                            parcel.readParcelable<MetricChartCustomView.SeriesData>(
                                MetricChartCustomView.SeriesData::class.java.classLoader
                            )!!
                        )
                    }
                }
            )

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(vizType)
                // totalValue defaults to 0f but may be null, and the 1/0 marker keeps null
                // distinct from zero. Example: totalValue 5f writes 1 then 5.0, while null writes
                // only 0.
                totalValue.let {
                    if (it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeFloat(it)
                    }
                }
                // The count goes first so the constructor knows how many pairs to read. Example:
                // two series write 2, then key, series, key, series. writeParcelable also stores
                // each value's class name, which readParcelable reads back.
                parcel.writeInt(values.size)
                for ((key, value) in values) {
                    parcel.writeString(key)
                    parcel.writeParcelable(value, flags)
                }
            }

            companion object CREATOR : Parcelable.Creator<CustomChartData> {
                override fun createFromParcel(parcel: Parcel): CustomChartData {
                    return CustomChartData(parcel)
                }

                override fun newArray(size: Int): Array<CustomChartData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Bar chart payload: one BarChartItem per row plus the facet category. rows and headerData are
     * var, so they can be replaced after construction without a copy.
     */
    @JsonClass(generateAdapter = true)
    data class BarChartData(
        var rows: List<BarChartItem> = listOf(),
        val hasError: Boolean = false,
        val facetCategory: String = "",
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderViewData = HeaderViewData(),
        val exceptionMessage: String? = null
    ) : VisualizationViewData(), Parcelable {

        /**
         * Reads the row count, then that many BarChartItem records inline, then the remaining
         * fields in write order; a null facetCategory becomes the empty string.
         */
        constructor(parcel: Parcel) : this(
            mutableListOf<BarChartItem>().apply {
                repeat(parcel.readInt()) {
                    add(BarChartItem.createFromParcel(parcel))
                }
            },
            parcel.readInt() == 1,
            parcel.readString() ?: "",
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readHeaderViewData(),
            parcel.readString()
        )

        /**
         * Each row is written inline after the count through BarChartItem.writeToParcel, matching
         * the createFromParcel loop in the constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(rows.size)
            for (row in rows) {
                row.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (hasError) 1 else 0)
            parcel.writeString(facetCategory)
            parcel.writeInt(if (isLoading) 1 else 0)
            parcel.writeInt(if (isDetail) 1 else 0)
            headerData.writeToParcel(parcel, flags)
            parcel.writeString(exceptionMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BarChartData> {
            override fun createFromParcel(parcel: Parcel): BarChartData {
                return BarChartData(parcel)
            }

            override fun newArray(size: Int): Array<BarChartData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One bar. max and value are typed as Number, so JSON can carry integers or decimals; the
         * defaults are a Double 0.0 for max and an Int 0 for value. displayedFacet defaults to
         * facet, so an item built without it shows the raw facet.
         */
        @JsonClass(generateAdapter = true)
        data class BarChartItem(
            var max: Number = .0,
            val facet: String = "",
            val value: Number = 0,
            val valueLabel: String = "",
            val title: String? = null,
            val displayedFacet: String = facet,
            val showFilter: Boolean = false
        ) : Parcelable {

            /**
             * max and value come back through readSerializable, keeping their concrete boxed type
             * (a Double stays a Double), and are cast to Number. A null valueLabel or
             * displayedFacet falls back to the empty string, while title stays nullable.
             */
            constructor(parcel: Parcel) : this(
                parcel.readSerializable() as Number,
                parcel.readString() ?: "",
                parcel.readSerializable() as Number,
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString() ?: "",
                parcel.readInt() == 1
            )

            /**
             * Number has no dedicated Parcel writer but implements Serializable, so whatever
             * concrete subtype max holds is written with its class and read back as the same type.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(max)
                parcel.writeString(facet)
                parcel.writeSerializable(value)
                parcel.writeString(valueLabel)
                parcel.writeString(title)
                parcel.writeString(displayedFacet)
                parcel.writeInt(if (showFilter) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<BarChartItem> {
                override fun createFromParcel(parcel: Parcel): BarChartItem {
                    return BarChartItem(parcel)
                }

                override fun newArray(size: Int): Array<BarChartItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Funnel payload holding a list of FunnelRow steps and a maxValue. Unlike most siblings, it
     * writes isDetail before isLoading, and the header comes third rather than near the end.
     */
    @JsonClass(generateAdapter = true)
    data class FunnelData(
        val isDetail: Boolean = false,
        val isLoading: Boolean = false,
        var headerData: HeaderViewData = HeaderViewData(),
        val widgetId: String? = null,
        val id: String = "",
        val maxValue: Number = 0,
        val notes: String? = null,
        val rowValues: List<FunnelRow> = listOf(),
        val exceptionMessage: String? = null
    ) : VisualizationViewData(), Parcelable {

        /**
         * Reads in write order: two flags, the header, widgetId, id (null becomes empty), maxValue
         * through readSerializable, notes, the row count and rows inline, then the message.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readHeaderViewData(),
            parcel.readString(),
            parcel.readString() ?: "",
            parcel.readSerializable() as Number,
            parcel.readString(),
            mutableListOf<FunnelRow>().apply {
                repeat(parcel.readInt()) {
                    add(FunnelRow.createFromParcel(parcel))
                }
            },
            parcel.readString()
        )

        /**
         * rowValues are written after notes and before exceptionMessage, the position that the
         * constructor's list block depends on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isDetail) 1 else 0)
            parcel.writeInt(if (isLoading) 1 else 0)
            headerData.writeToParcel(parcel, flags)
            parcel.writeString(widgetId)
            parcel.writeString(id)
            parcel.writeSerializable(maxValue)
            parcel.writeString(notes)
            parcel.writeInt(rowValues.size)
            for (row in rowValues) {
                row.writeToParcel(parcel, flags)
            }
            parcel.writeString(exceptionMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<FunnelData> {
            override fun createFromParcel(parcel: Parcel): FunnelData {
                return FunnelData(parcel)
            }

            override fun newArray(size: Int): Array<FunnelData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One funnel step. rowValue round-trips through Serializable like BarChartItem's numbers,
         * and null strings read back as empty.
         */
        @JsonClass(generateAdapter = true)
        data class FunnelRow(
            val rowValue: Number = 0,
            val rowLabel: String = "",
            val rowName: String = ""
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                parcel.readSerializable() as Number,
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(rowValue)
                parcel.writeString(rowLabel)
                parcel.writeString(rowName)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<FunnelRow> {
                override fun createFromParcel(parcel: Parcel): FunnelRow {
                    return FunnelRow(parcel)
                }

                override fun newArray(size: Int): Array<FunnelRow?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Status widget payload. values and timeList are untyped lists whose elements go through
     * Parcel.writeValue, colorList holds ints, and backgroundColor defaults to a fixed colour
     * converted with toArgb. The header is written last here, after the message.
     */
    @JsonClass(generateAdapter = true)
    data class StatusData(
        val values: List<Any>? = listOf(),
        val timeList: List<List<Any>>? = listOf(),
        val colorList: List<Int> = listOf(),
        val backgroundColor: Int = Color(0xFF0AAF75).toArgb(),
        val metric: Double = 0.0,
        val metricLabel: String = "",
        val metricSuffix: String = "",
        val decimalPlaces: String = "",
        val statusLabel: String = "",
        val isEmpty: Boolean = false,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        val exceptionMessage: String? = null,
        var headerData: HeaderViewData = HeaderViewData()
    ) : VisualizationViewData(), Parcelable {

        /**
         * Reads values and timeList as a presence int, a count and then the elements; timeList
         * adds an inner count for each sub-list. colorList has no presence marker because it is
         * non-null. The rest follows write order, with null strings replaced by empty ones except
         * exceptionMessage.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { exists ->
                if (exists == 1) {
                    mutableListOf<Any>().apply {
                        repeat(parcel.readInt()) {
                            // readValue reads the type tag that writeValue stored; the !! requires
                            // each element to be non-null, matching the List<Any> element type.
                            add(parcel.readValue(Any::class.java.classLoader)!!)
                        }
                    }
                } else {
                    null
                }
            },
            parcel.readInt().let { exists ->
                if (exists == 1) {
                    // Example: timeList [[a, b], [c]] arrives as 1, 2, 2, a, b, 1, c and is
                    // rebuilt into two inner lists of sizes 2 and 1.
                    mutableListOf<List<Any>>().apply {
                        repeat(parcel.readInt()) {
                            add(mutableListOf<Any>().apply {
                                repeat(parcel.readInt()) {
                                    add(parcel.readValue(Any::class.java.classLoader)!!)
                                }
                            })
                        }
                    }
                } else {
                    null
                }
            },
            mutableListOf<Int>().apply {
                repeat(parcel.readInt()) {
                    add(parcel.readInt())
                }
            },
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readString(),
            parcel.readHeaderViewData()
        )

        /**
         * values writes 0 when null, or else 1, the size and each element. An empty list therefore
         * writes 1, 0 and stays distinct from null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            values.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    for (value in it) {
                        parcel.writeValue(value)
                    }
                }
            }
            timeList.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    for (times in it) {
                        parcel.writeInt(times.size)
                        for (time in times) {
                            parcel.writeValue(time)
                        }
                    }
                }
            }

            // Colours are plain ints written after their count; backgroundColor follows as a
            // single int without a marker.
            parcel.writeInt(colorList.size)
            for (color in colorList) {
                parcel.writeInt(color)
            }
            parcel.writeInt(backgroundColor)

            parcel.writeDouble(metric)

            parcel.writeString(metricLabel)
            parcel.writeString(metricSuffix)
            parcel.writeString(decimalPlaces)
            parcel.writeString(statusLabel)

            parcel.writeInt(if (isEmpty) 1 else 0)
            parcel.writeInt(if (isLoading) 1 else 0)
            parcel.writeInt(if (isDetail) 1 else 0)

            parcel.writeString(exceptionMessage)

            // The header comes last because StatusData's constructor calls readHeaderViewData as
            // its final argument, so this write must stay after exceptionMessage.
            headerData.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<StatusData> {
            override fun createFromParcel(parcel: Parcel): StatusData {
                return StatusData(parcel)
            }

            override fun newArray(size: Int): Array<StatusData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Billboard payload holding one Value per displayed number; each Value carries its own
     * formatting, threshold and comparison data.
     */
    @JsonClass(generateAdapter = true)
    data class BillboardData(
        val values: List<Value> = listOf(),
        val isEmpty: Boolean = false,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        val exceptionMessage: String? = null,
        var headerData: HeaderViewData = HeaderViewData()
    ) : VisualizationViewData(), Parcelable {
        /**
         * Alert levels for a Value. The JSON adapter maps unknown names to Ok, and Value parcels
         * the level by name.
         */
        enum class Threshold {
            Critical, Warning, Ok
        }

        /**
         * Reads a count and that many Values inline, three flags in isEmpty, isLoading, isDetail
         * order, the nullable message, then the header.
         */
        constructor(parcel: Parcel) : this(
            mutableListOf<Value>().apply {
                repeat(parcel.readInt()) {
                    add(Value.createFromParcel(parcel))
                }
            },
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readString(),
            parcel.readHeaderViewData()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(values.size)
            for (value in values) {
                value.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isEmpty) 1 else 0)
            parcel.writeInt(if (isLoading) 1 else 0)
            parcel.writeInt(if (isDetail) 1 else 0)
            parcel.writeString(exceptionMessage)
            headerData.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BillboardData> {
            override fun createFromParcel(parcel: Parcel): BillboardData {
                return BillboardData(parcel)
            }

            override fun newArray(size: Int): Array<BillboardData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * One billboard number. value and previousValue are untyped and go through writeValue; the
         * rest are strings, optional ints or an optional Threshold. arrow and shouldShowPercent
         * are var and can be set after construction.
         */
        @JsonClass(generateAdapter = true)
        data class Value(
            val value: Any? = null,
            val valueString: String? = null,
            val suffix: String? = null,
            val thresholdColor: Int? = null,
            val thresholdAlertLevel: Threshold? = null,
            val previousValue: Any? = null,
            val percentChangeString: String? = null,
            var arrow: Int? = null,
            var shouldShowPercent: Boolean = false
        ) : Parcelable {

            /**
             * Each optional int or enum is read as a presence int, where 0 means null and anything
             * else means the value follows; the order matches writeToParcel exactly.
             */
            constructor(parcel: Parcel) : this(
                parcel.readValue(Any::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // The enum travels as its name, and a null name falls back to Ok. valueOf
                        // throws IllegalArgumentException if the name matches no constant, for
                        // instance after a constant is renamed.
                        Threshold.valueOf(parcel.readString() ?: Threshold.Ok.name)
                    }
                },
                parcel.readValue(Any::class.java.classLoader),
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readInt() == 1
            )

            /**
             * Example: a Value with thresholdColor null, thresholdAlertLevel Warning and arrow 3
             * writes 0, then 1 and "Warning", and later 1 and 3.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeValue(value)
                parcel.writeString(valueString)
                parcel.writeString(suffix)
                thresholdColor.let {
                    if (it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(it)
                    }
                }
                thresholdAlertLevel.let {
                    if (it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        // Storing the name rather than the ordinal keeps a parcelled level valid
                        // if the constants are reordered.
                        parcel.writeString(it.name)
                    }
                }
                parcel.writeValue(previousValue)
                parcel.writeString(percentChangeString)
                arrow.let {
                    if (it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(it)
                    }
                }
                parcel.writeInt(if (shouldShowPercent) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Value> {
                override fun createFromParcel(parcel: Parcel): Value {
                    return Value(parcel)
                }

                override fun newArray(size: Int): Array<Value?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Payload labelled "gauge" in JSON, with value, limit and label strings and a percentage.
     * limitExceeded defaults to percentage > 100f, so 120f gives true and exactly 100f gives false
     * unless the caller passes a value.
     */
    @JsonClass(generateAdapter = true)
    data class BulletData(
        val isDetail: Boolean = false,
        val isLoading: Boolean = false,
        var headerData: HeaderViewData = HeaderViewData(),
        val value: String? = null,
        val limit: String? = null,
        val label: String? = null,
        val percentage: Float = 0f,
        val percentageString: String? = null,
        val limitExceeded: Boolean = percentage > 100f,
        val exceptionMessage: String? = null
    ) : VisualizationViewData(), Parcelable {

        /**
         * limitExceeded is read from the stored flag rather than recomputed, so an explicit value
         * passed at construction survives the round trip.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readHeaderViewData(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readString(),
            parcel.readInt() == 1,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isDetail) 1 else 0)
            parcel.writeInt(if (isLoading) 1 else 0)
            headerData.writeToParcel(parcel, flags)
            parcel.writeString(value)
            parcel.writeString(limit)
            parcel.writeString(label)
            parcel.writeFloat(percentage)
            parcel.writeString(percentageString)
            parcel.writeInt(if (limitExceeded) 1 else 0)
            parcel.writeString(exceptionMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<BulletData> {
            override fun createFromParcel(parcel: Parcel): BulletData {
                return BulletData(parcel)
            }

            override fun newArray(size: Int): Array<BulletData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Table payload wrapping an optional TableData, using the same presence flag and inline nested
     * write as MetricChartData.
     */
    @JsonClass(generateAdapter = true)
    data class TableParentData(
        val tableData: TableData? = null,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderViewData = HeaderViewData(),
        val exceptionMessage: String? = null
    ) : VisualizationViewData(), Parcelable {

        /**
         * A presence int of 1 means a TableData's fields follow inline and are read through its
         * own constructor; then come the two flags, the header and the message.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { exists ->
                if (exists == 1) {
                    TableData.createFromParcel(parcel)
                } else {
                    null
                }
            },
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readHeaderViewData(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            tableData.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
            parcel.writeInt(if (isLoading) 1 else 0)
            parcel.writeInt(if (isDetail) 1 else 0)
            headerData.writeToParcel(parcel, flags)
            parcel.writeString(exceptionMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TableParentData> {
            override fun createFromParcel(parcel: Parcel): TableParentData {
                return TableParentData(parcel)
            }

            override fun newArray(size: Int): Array<TableParentData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Raw table content: column headers with facet info, rows of untyped cells and a
         * FormatUnit per column. The three lists are separate, and their sizes are not tied
         * together by this class.
         */
        @JsonClass(generateAdapter = true)
        data class TableData(
            val headers: List<ColumnHeaderWithFacet> = listOf(),
            val rows: List<List<Any>> = listOf(),
            val columnFormatUnit: List<FormatUnit> = listOf()
        ) : Parcelable {

            /**
             * Reads three count-prefixed sections in order: headers inline; rows as a row count,
             * then a cell count for each row and the readValue cells; then FormatUnits through
             * readParcelable, each required to be non-null.
             */
            constructor(parcel: Parcel) : this(
                mutableListOf<ColumnHeaderWithFacet>().apply {
                    repeat(parcel.readInt()) {
                        add(ColumnHeaderWithFacet.createFromParcel(parcel))
                    }
                },
                mutableListOf<List<Any>>().apply {
                    repeat(parcel.readInt()) {
                        add(mutableListOf<Any>().apply {
                            repeat(parcel.readInt()) {
                                add(parcel.readValue(Any::class.java.classLoader)!!)
                            }
                        })
                    }
                },
                mutableListOf<FormatUnit>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable<FormatUnit>(FormatUnit::class.java.classLoader)!!)
                    }
                }
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(headers.size)
                for (header in headers) {
                    header.writeToParcel(parcel, flags)
                }
                // Example: rows [[1, "a"], [2, "b"]] write 2, then 2, 1, "a", then 2, 2, "b", with
                // each value tagged with its type by writeValue.
                parcel.writeInt(rows.size)
                for (row in rows) {
                    parcel.writeInt(row.size)
                    for (item in row) {
                        parcel.writeValue(item)
                    }
                }
                parcel.writeInt(columnFormatUnit.size)
                for (unit in columnFormatUnit) {
                    parcel.writeParcelable(unit, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TableData> {
                override fun createFromParcel(parcel: Parcel): TableData {
                    return TableData(parcel)
                }

                override fun newArray(size: Int): Array<TableData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * A table column's label, optional facet key and whether it offers filtering. headerLabel
         * and showFilter have no defaults, so JSON must supply both.
         */
        @JsonClass(generateAdapter = true)
        data class ColumnHeaderWithFacet(
            val headerLabel: String,
            val facetKey: String? = null,
            val showFilter: Boolean
        ) : Parcelable {

            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readInt() == 1
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(headerLabel)
                parcel.writeString(facetKey)
                parcel.writeInt(if (showFilter) 1 else 0)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ColumnHeaderWithFacet> {
                override fun createFromParcel(parcel: Parcel): ColumnHeaderWithFacet {
                    return ColumnHeaderWithFacet(parcel)
                }

                override fun newArray(size: Int): Array<ColumnHeaderWithFacet?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Table view model made of column headers, row headers and a grid of cells; in the parcel,
         * each row of cells is prefixed by its own count.
         */
        @JsonClass(generateAdapter = true)
        data class TableViewData(
            val columnHeaders: List<ColumnHeader> = ArrayList(),
            val rowHeaders: List<RowHeader> = ArrayList(),
            val cells: List<List<Cell>> = ArrayList()
        ) : Parcelable {

            /**
             * Reads column headers, then row headers, then cells as an outer count and a count for
             * each row; every item is built inline through its CREATOR.
             */
            constructor(parcel: Parcel) : this(
                mutableListOf<ColumnHeader>().apply {
                    repeat(parcel.readInt()) {
                        add(ColumnHeader.createFromParcel(parcel))
                    }
                },
                mutableListOf<RowHeader>().apply {
                    repeat(parcel.readInt()) {
                        add(RowHeader.createFromParcel(parcel))
                    }
                },
                mutableListOf<List<Cell>>().apply {
                    repeat(parcel.readInt()) {
                        add(mutableListOf<Cell>().apply {
                            repeat(parcel.readInt()) {
                                add(Cell.createFromParcel(parcel))
                            }
                        })
                    }
                }
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(columnHeaders.size)
                for (header in columnHeaders) {
                    header.writeToParcel(parcel, flags)
                }
                parcel.writeInt(rowHeaders.size)
                for (header in rowHeaders) {
                    header.writeToParcel(parcel, flags)
                }
                parcel.writeInt(cells.size)
                for (row in cells) {
                    parcel.writeInt(row.size)
                    for (cell in row) {
                        cell.writeToParcel(parcel, flags)
                    }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TableViewData> {
                override fun createFromParcel(parcel: Parcel): TableViewData {
                    return TableViewData(parcel)
                }

                override fun newArray(size: Int): Array<TableViewData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Column header cell. sortableData is an untyped value written with writeValue, and
         * colWidth is var and optional, stored with a 1/0 presence int.
         */
        @JsonClass(generateAdapter = true)
        data class ColumnHeader(
            val cellId: String,
            val prettyValue: String,
            val isColored: Boolean = false,
            val sortableData: Any,
            var colWidth: Int? = null,
            val facet: String
        ) : Parcelable {

            /**
             * sortableData must be non-null on read, matching its Any type. colWidth reads a
             * marker and then reads the width only when the marker is non-zero.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readInt() == 1,
                parcel.readValue(Any::class.java.classLoader)!!,
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                },
                parcel.readString() ?: ""
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(cellId)
                parcel.writeString(prettyValue)
                parcel.writeInt(if (isColored) 1 else 0)
                parcel.writeValue(sortableData)
                colWidth.let {
                    if (it == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(it)
                    }
                }
                parcel.writeString(facet)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<ColumnHeader> {
                override fun createFromParcel(parcel: Parcel): ColumnHeader {
                    return ColumnHeader(parcel)
                }

                override fun newArray(size: Int): Array<ColumnHeader?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Row header: id, display text and an untyped non-null sort value, written and read in
         * that order.
         */
        @JsonClass(generateAdapter = true)
        data class RowHeader(val cellId: String, val prettyValue: String, val sortableData: Any) :
            Parcelable {

            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readValue(Any::class.java.classLoader)!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(cellId)
                parcel.writeString(prettyValue)
                parcel.writeValue(sortableData)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<RowHeader> {
                override fun createFromParcel(parcel: Parcel): RowHeader {
                    return RowHeader(parcel)
                }

                override fun newArray(size: Int): Array<RowHeader?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Grid cell. prettyValue is var so the display text can be replaced after construction,
         * and format is an optional FormatUnit.
         */
        @JsonClass(generateAdapter = true)
        data class Cell(
            val cellId: String,
            var prettyValue: String,
            val sortableData: Any,
            val format: FormatUnit? = null
        ) : Parcelable {

            /**
             * format is read with readParcelable, which returns null when writeToParcel was given
             * a null format, so no separate presence marker is needed here.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readValue(Any::class.java.classLoader)!!,
                parcel.readParcelable(FormatUnit::class.java.classLoader)

            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(cellId)
                parcel.writeString(prettyValue)
                parcel.writeValue(sortableData)
                parcel.writeParcelable(format, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Cell> {
                override fun createFromParcel(parcel: Parcel): Cell {
                    return Cell(parcel)
                }

                override fun newArray(size: Int): Array<Cell?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Log table payload: data is an optional list of rows, each a map from attribute name to a
     * possibly null value.
     */
    @JsonClass(generateAdapter = true)
    data class LogTableParentData(
        val data: List<Map<String, Any?>>? = null,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderViewData = HeaderViewData(),
        val exceptionMessage: String? = null
    ) : VisualizationViewData(), Parcelable {

        constructor(parcel: Parcel) : this(
            parcel.readInt().let { exists ->
                if (exists == 1) {
                    mutableListOf<Map<String, Any?>>().apply {
                        // The range's upper bound calls readInt once before looping, which gives
                        // the row count; the inner loop likewise reads each row's entry count
                        // before its pairs.
                        for (i in 0 until parcel.readInt()) {
                            add(mutableMapOf<String, Any?>().apply {
                                for (j in 0 until parcel.readInt()) {
                                    // Each entry is a key (null becomes empty) followed by a value
                                    // tagged by writeValue. Null values are kept, unlike the
                                    // StatusData and TableData readers.
                                    put(parcel.readString() ?: "", parcel.readValue(Any::class.java.classLoader))
                                }
                            })
                        }
                    }
                } else {
                    null
                }
            },
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readHeaderViewData(),
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Example: one row mapping "a" to 1 and "b" to null writes 1, 1, 2, then "a", 1, "b",
         * null. Entry order follows the map's iteration order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            data.let {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    for (logEntry in it) {
                        parcel.writeInt(logEntry.size)
                        for ((key, value) in logEntry) {
                            parcel.writeString(key)
                            parcel.writeValue(value)
                        }
                    }
                }
            }
            parcel.writeInt(if (isLoading) 1 else 0)
            parcel.writeInt(if (isDetail) 1 else 0)
            headerData.writeToParcel(parcel, flags)
            parcel.writeString(exceptionMessage)
        }

        companion object CREATOR : Parcelable.Creator<LogTableParentData> {
            override fun createFromParcel(parcel: Parcel): LogTableParentData {
                return LogTableParentData(parcel)
            }

            override fun newArray(size: Int): Array<LogTableParentData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fallback payload: widgetId and id default to the UNSUPPORTED type's visualizationId, and
     * exceptionMessage defaults to a fixed text.
     */
    @JsonClass(generateAdapter = true)
    data class Unsupported(
        val isDetail: Boolean = false,
        val isLoading: Boolean = false,
        var headerData: HeaderViewData = HeaderViewData(),
        val widgetId: String? = VisualizationType.UNSUPPORTED.visualizationId,
        val id: String = VisualizationType.UNSUPPORTED.visualizationId,
        val exceptionMessage: String? = "Unsupported Visualization Type"
    ) : VisualizationViewData(), Parcelable {

        /**
         * id falls back to UNSUPPORTED's visualizationId when the stored string is null, while
         * widgetId and exceptionMessage stay null, so the constructor defaults do not reapply on
         * read.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt() == 1,
            parcel.readInt() == 1,
            parcel.readHeaderViewData(),
            parcel.readString(),
            parcel.readString() ?: VisualizationType.UNSUPPORTED.visualizationId,
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isDetail) 1 else 0)
            parcel.writeInt(if (isLoading) 1 else 0)
            headerData.writeToParcel(parcel, flags)
            parcel.writeString(widgetId)
            parcel.writeString(id)
            parcel.writeString(exceptionMessage)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Unsupported> {
            override fun createFromParcel(parcel: Parcel): Unsupported {
                return Unsupported(parcel)
            }

            override fun newArray(size: Int): Array<Unsupported?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the shared Moshi instance. It is private, so outside code reaches JSON only through
     * adapter.
     */
    companion object {
        /**
         * Adapters added with add are consulted before the KotlinJsonAdapterFactory added with
         * addLast, so the enum, number and polymorphic rules take precedence over reflection.
         * Unknown VisualizationType names decode as UNSUPPORTED and unknown Threshold names as Ok,
         * and nullSafe lets a JSON null Threshold decode as null. The polymorphic factory reads
         * the "type" key to pick a subtype, and a label not listed here makes decoding fail.
         */
        private val moshi = Moshi
            .Builder()
            .add(NumberClassAdapter)
            .add(
                VisualizationType::class.java,
                EnumJsonAdapter.create(VisualizationType::class.java)
                    .withUnknownFallback(VisualizationType.UNSUPPORTED)
            )
            .add(
                BillboardData.Threshold::class.java,
                EnumJsonAdapter.create(BillboardData.Threshold::class.java)
                    .withUnknownFallback(BillboardData.Threshold.Ok)
                    .nullSafe()
            )
            .add(
                PolymorphicJsonAdapterFactory.of(VisualizationViewData::class.java, "type")
                    .withSubtype(FunnelData::class.java, "funnel")
                    .withSubtype(StatusData::class.java, "status")
                    .withSubtype(BillboardData::class.java, "billboard")
                    .withSubtype(BarChartData::class.java, "bar chart")
                    .withSubtype(BulletData::class.java, "gauge")
                    .withSubtype(TableParentData::class.java, "table")
                    .withSubtype(LogTableParentData::class.java, "log_table")
                    .withSubtype(Unsupported::class.java, "unsupported")
            )
            .addLast(KotlinJsonAdapterFactory())
            .build()

        @JvmField
        val adapter: JsonAdapter<VisualizationViewData> =
            moshi.adapter(VisualizationViewData::class.java)
    }

}
