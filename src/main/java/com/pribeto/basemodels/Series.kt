/*
 * Copies a tree of series, each with column names, units, a table of row values, optional
 * presentation and metadata, thresholds and child series, into and out of an Android Parcel.
 * writeToParcel emits the fields in a fixed order, and Creator.createFromParcel reads them back in
 * exactly that order, so a change to one side must be mirrored on the other. Each nullable part is
 * framed by an int presence flag, and each list by an explicit count, so the reader knows how many
 * items to consume. Child series recurse through the same pair of methods.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class Series(
    val id: String?,
    val name: String?,
    val scope: String? = null,
    val columns: List<String> = emptyList(),
    val units: List<String> = emptyList(),
    val data: List<List<Any?>>? = emptyList(),
    val presentation: Presentation? = null,
    val metadata: ApiModelMetadata? = null,
    val thresholds: List<Threshold>? = emptyList(),
    var series: List<Series>? = emptyList(),
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(scope)
        parcel.writeStringList(columns)
        parcel.writeStringList(units)
        // Nullable values are preceded by a presence flag: 0 = null, 1 = present
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Rows go out as a row count, then each row as its own length followed by its cells;
            // for example [[1, "a"], [null]] writes flag 1, count 2, size 2, 1, "a", size 1, null.
            parcel.writeInt(data.size)
            for (row in data) {
                parcel.writeInt(row.size)
                for (value in row) {
                    // writeValue tags each cell with its type, which lets cells mix types and lets
                    // readValue in Creator rebuild them.
                    parcel.writeValue(value)
                }
            }
        }
        if (presentation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects are written inline with no class name, so the reader must call the
            // matching CREATOR directly.
            presentation.writeToParcel(parcel, flags)
        }
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        if (thresholds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(thresholds.size)
            for (threshold in thresholds) {
                threshold.writeToParcel(parcel, flags)
            }
        }
        val series = this.series
        if (series == null) {
            parcel.writeInt(0)
            // The method ends here for a null series list, so any field added after series must
            // also be written before this return.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(series.size)
        for (child in series) {
            child.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Series> {
        override fun createFromParcel(parcel: Parcel): Series {
            val id = parcel.readString()
            val name = parcel.readString()
            val scope = parcel.readString()
            // orEmpty turns a null list read from the parcel into an empty one, which the non-null
            // property types require.
            val columns = parcel.createStringArrayList().orEmpty()
            val units = parcel.createStringArrayList().orEmpty()
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val rows = ArrayList<List<Any?>>(size)
                for (i in 0 until size) {
                    val rowSize = parcel.readInt()
                    val row = ArrayList<Any?>(rowSize)
                    for (j in 0 until rowSize) {
                        // The class loader passed here is used to resolve any Parcelable cell
                        // values.
                        row.add(parcel.readValue(Series::class.java.classLoader))
                    }
                    rows.add(row)
                }
                rows
            }
            val presentation = if (parcel.readInt() == 0) null else Presentation.CREATOR.createFromParcel(parcel)
            val metadata = if (parcel.readInt() == 0) null else ApiModelMetadata.CREATOR.createFromParcel(parcel)
            val thresholds = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Threshold>(size)
                for (i in 0 until size) {
                    list.add(Threshold.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val series = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Series>(size)
                for (i in 0 until size) {
                    // Each child consumes its whole subtree from the parcel before the next child
                    // is read.
                    list.add(CREATOR.createFromParcel(parcel))
                }
                list
            }
            return Series(id, name, scope, columns, units, data, presentation, metadata, thresholds, series)
        }

        override fun newArray(size: Int): Array<Series?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Series> = Creator()
    }

}
