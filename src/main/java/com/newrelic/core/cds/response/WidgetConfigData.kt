/*
 * Holds the query and display settings of a widget, with every field optional, and flattens them
 * to and from an Android Parcel by hand. writeToParcel and the Parcel constructor walk the fields
 * in the same fixed order. Each nullable list or number is prefixed by 1 for present or 0 for
 * null, and lists then carry their size before the elements. The two sides must stay in lockstep,
 * since one missing or extra int shifts every later read.
 */
package com.newrelic.core.cds.response

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.network.moshi.SingleToArray
import com.squareup.moshi.JsonClass

/**
 * Data class for WidgetConfigData
 **/
@JsonClass(generateAdapter = true)
data class WidgetConfigData(
    val source: String? = null,
    @SingleToArray var nrql: List<NrqlQuery>? = null,
    @SingleToArray var nrqlFilters: List<NrqlFilter>? = null,
    val compareWith: List<Compare>? = null,
    val duration: Long? = null,
    val endTime: Long? = null,
    val entityIds: List<Long>? = null,
    @SingleToArray val facet: List<String>? = null,
    val limit: Int? = null,
    val metrics: List<Metric>? = null,
    val orderBy: String? = null,
    val rawMetricName: String? = null,
    val rawFormats: List<RawFormat>? = null,
) : Parcelable {

    /**
     * Named arguments keep each read tied to its field, but the reads still run top to bottom in
     * the order they are written here, which must match the parcel's order.
     */
    constructor(parcel: Parcel) : this(
        source = parcel.readString(),
        nrql = if (parcel.readInt() == 1) List(parcel.readInt()) {
            // writeParcelable stores the class name before each element, so reading needs a class
            // loader. The !! expects no element to come back null.
            parcel.readParcelable<NrqlQuery>(NrqlQuery::class.java.classLoader)!!
        } else null,
        nrqlFilters = if (parcel.readInt() == 1) List(parcel.readInt()) {
            parcel.readParcelable<NrqlFilter>(NrqlFilter::class.java.classLoader)!!
        } else null,
        compareWith = if (parcel.readInt() == 1) List(parcel.readInt()) {
            // Compare elements are written with writeToParcel alone, without a class name, so they
            // are read back directly through their creator.
            kotlinx.parcelize.parcelableCreator<Compare>().createFromParcel(parcel)
        } else null,
        duration = if (parcel.readInt() == 1) parcel.readLong() else null,
        endTime = if (parcel.readInt() == 1) parcel.readLong() else null,
        entityIds = if (parcel.readInt() == 1) List(parcel.readInt()) { parcel.readLong() } else null,
        facet = parcel.createStringArrayList(),
        limit = if (parcel.readInt() == 1) parcel.readInt() else null,
        metrics = if (parcel.readInt() == 1) List(parcel.readInt()) {
            Metric.CREATOR.createFromParcel(parcel)
        } else null,
        orderBy = parcel.readString(),
        rawMetricName = parcel.readString(),
        rawFormats = if (parcel.readInt() == 1) List(parcel.readInt()) {
            RawFormat.CREATOR.createFromParcel(parcel)
        } else null,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(source)
            nrql?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { writeParcelable(it, flags) }
            } ?: writeInt(0)
            nrqlFilters?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { writeParcelable(it, flags) }
            } ?: writeInt(0)
            compareWith?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, flags) }
            } ?: writeInt(0)
            // For example, a duration of 300 writes 1 then 300, while null writes only 0.
            duration?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            endTime?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            entityIds?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { writeLong(it) }
            } ?: writeInt(0)
            writeStringList(facet)
            limit?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            metrics?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, flags) }
            } ?: writeInt(0)
            // orderBy and rawMetricName need no flag, since writeString records null directly.
            writeString(orderBy)
            writeString(rawMetricName)
            rawFormats?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(this, flags) }
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<WidgetConfigData> {
        override fun createFromParcel(parcel: Parcel): WidgetConfigData = WidgetConfigData(parcel)

        override fun newArray(size: Int): Array<WidgetConfigData?> = arrayOfNulls(size)
    }
}
