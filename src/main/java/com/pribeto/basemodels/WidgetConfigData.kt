/*
 * Holds a set of optional query settings (queries, filters, comparisons, time window, entity IDs,
 * facets, limit, metrics, ordering and formats) and turns them into an Android Parcel and back.
 * writeToParcel writes the fields in constructor order. Creator.createFromParcel reads them back
 * in exactly that order, because Kotlin evaluates constructor arguments left to right. Each nested
 * list element is handled by its own type's writeToParcel and creator. Any change to field order,
 * or to a nested type's format, must be made on both sides at once.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable
import com.pribeto.basemodels.nrql.NrqlFilter
import com.pribeto.basemodels.nrql.NrqlQuery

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
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetConfigData> = Creator()
    }

    /**
     * Returns 0, so this object declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present); lists also by their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no separate flag because Parcel.writeString already records null, and
        // readString gives it back as null.
        parcel.writeString(source)
        // Copying the var property into a local gives one stable value that Kotlin can smart-cast
        // to non-null for the check, the size and the loop.
        val nrql = nrql
        if (nrql == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // Example: a two-element list writes 1, then 2, then each query's own data. An empty
            // list writes 1, then 0, and is read back as an empty list rather than null.
            parcel.writeInt(nrql.size)
            for (item in nrql) item.writeToParcel(parcel, flags)
        }
        val nrqlFilters = nrqlFilters
        if (nrqlFilters == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(nrqlFilters.size)
            for (item in nrqlFilters) item.writeToParcel(parcel, flags)
        }
        val compareWith = compareWith
        if (compareWith == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(compareWith.size)
            for (item in compareWith) item.writeToParcel(parcel, flags)
        }
        val duration = duration
        if (duration == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(duration)
        }
        val endTime = endTime
        if (endTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
        val entityIds = entityIds
        if (entityIds == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(entityIds.size)
            for (item in entityIds) parcel.writeLong(item)
        }
        // facet uses Parcel's built-in string-list format, which encodes null itself, and is read
        // back with createStringArrayList.
        parcel.writeStringList(facet)
        val limit = limit
        if (limit == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        val metrics = metrics
        if (metrics == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(metrics.size)
            for (item in metrics) item.writeToParcel(parcel, flags)
        }
        parcel.writeString(orderBy)
        parcel.writeString(rawMetricName)
        val rawFormats = rawFormats
        if (rawFormats == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(rawFormats.size)
            for (item in rawFormats) item.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<WidgetConfigData> {

        /**
         * Arguments are read in declaration order, matching writeToParcel step for step; reading
         * any field out of order would shift every value after it.
         */
        override fun createFromParcel(parcel: Parcel): WidgetConfigData = WidgetConfigData(
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                // The size read from the stream presizes the list, and then exactly that many
                // elements are read.
                val size = parcel.readInt()
                val list = ArrayList<NrqlQuery>(size)
                repeat(size) { list.add(NrqlQuery.CREATOR.createFromParcel(parcel)) }
                list
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<NrqlFilter>(size)
                repeat(size) { list.add(NrqlFilter.CREATOR.createFromParcel(parcel)) }
                list
            },
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Compare>(size)
                // Compare elements are read through the parcelize-generated creator but written
                // with Compare.writeToParcel, so both must use the same element format.
                repeat(size) { list.add(kotlinx.parcelize.parcelableCreator<Compare>().createFromParcel(parcel)) }
                list
            },
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Long>(size)
                repeat(size) { list.add(parcel.readLong()) }
                list
            },
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Metric>(size)
                repeat(size) { list.add(Metric.CREATOR.createFromParcel(parcel)) }
                list
            },
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<RawFormat>(size)
                repeat(size) { list.add(RawFormat.CREATOR.createFromParcel(parcel)) }
                list
            }
        )

        /**
         * Returns an array of nulls of the requested length, as the Parcelable.Creator contract
         * expects when arrays of this type are unparceled.
         */
        override fun newArray(size: Int): Array<WidgetConfigData?> = arrayOfNulls(size)

    }

}
