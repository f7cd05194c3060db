/*
 * Holds the Parcelable data classes for a stacked bar chart. Data maps series keys to SeriesData,
 * and each SeriesData holds its SeriesEntry points and display settings. StackedBarValue is a flat
 * record of a color, a name and coordinates. Each class writes its fields by hand in
 * writeToParcel, and its CREATOR must read them back in the same order, so any field change must
 * update both sides together. Data and SeriesData pass nested values to the nested writers and
 * CREATORs inline.
 */
package com.newrelic.widget.ui.view.chart.stackedbar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import com.newrelic.widget.ui.data.FormatUnit

class StackedBarChartCustomView {

    @Keep
    data class Data(
        val totalValue: Float? = 0f,
        val facets: List<String>? = null,
        val values: Map<String, SeriesData> = mapOf()
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A 0/1 marker comes before totalValue so that null survives the round trip.
            // createFromParcel reads the marker first and reads a float only when the marker is
            // nonzero.
            if (totalValue == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(totalValue)
            }
            dest.writeStringList(facets)
            // The pair count is written first so the reader knows how many pairs to read. Each
            // pair is the key string followed directly by that SeriesData's fields, with no length
            // or marker between them.
            dest.writeInt(values.size)
            for ((key, value) in values) {
                dest.writeString(key)
                value.writeToParcel(dest, flags)
            }
        }

        companion object {
            // Reads the fields in the order written by writeToParcel.
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
                override fun createFromParcel(source: Parcel): Data {
                    val totalValue = if (source.readInt() == 0) null else source.readFloat()
                    val facets = source.createStringArrayList()
                    val size = source.readInt()
                    // LinkedHashMap keeps insertion order, so series come back in the order they
                    // were written.
                    val values = LinkedHashMap<String, SeriesData>(size)
                    repeat(size) {
                        // A null key read from the parcel is stored under "". A later pair with
                        // the same key replaces the earlier one.
                        values[source.readString() ?: ""] = SeriesData.CREATOR.createFromParcel(source)
                    }
                    return Data(totalValue, facets, values)
                }

                override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class SeriesEntry(
        val x: Float,
        val y: Float,
        val tag: Any? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeFloat(x)
            dest.writeFloat(y)
            // writeValue records the runtime type of tag along with its value. Tag must be a type
            // that Parcel can write, or writing throws.
            dest.writeValue(tag)
        }

        companion object {
            // Reads the fields in the order written by writeToParcel.
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SeriesEntry> = object : Parcelable.Creator<SeriesEntry> {
                override fun createFromParcel(source: Parcel): SeriesEntry {
                    val x = source.readFloat()
                    val y = source.readFloat()
                    // The class loader is needed to resolve Parcelable or Serializable classes
                    // stored in tag.
                    val tag = source.readValue(SeriesEntry::class.java.classLoader)
                    return SeriesEntry(x, y, tag)
                }

                override fun newArray(size: Int): Array<SeriesEntry?> = arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class SeriesData(
        val format: FormatUnit? = null,
        val seriesValues: List<SeriesEntry> = listOf(),
        val seriesTotal: Number? = null,
        val label: String = "",
        @ColorInt val colorInt: Int,
        var isSelected: Boolean = true
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (format == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The writer uses FormatUnit's own writeToParcel, but the reader uses the
                // parcelize creator. Both must agree on FormatUnit's layout.
                format.writeToParcel(dest, flags)
            }
            dest.writeInt(seriesValues.size)
            for (entry in seriesValues) {
                entry.writeToParcel(dest, flags)
            }
            // Java serialization keeps the concrete Number subclass, so an Int total comes back as
            // an Int and not a Float. A null total round-trips as null, and the cast on read
            // accepts null.
            dest.writeSerializable(seriesTotal)
            dest.writeString(label)
            dest.writeInt(colorInt)
            dest.writeInt(if (isSelected) 1 else 0)
        }

        companion object {
            // Reads the fields in the order written by writeToParcel.
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SeriesData> = object : Parcelable.Creator<SeriesData> {
                override fun createFromParcel(source: Parcel): SeriesData {
                    val format = if (source.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<FormatUnit>().createFromParcel(source)
                    val count = source.readInt()
                    val seriesValues = ArrayList<SeriesEntry>(count)
                    repeat(count) {
                        seriesValues.add(SeriesEntry.CREATOR.createFromParcel(source))
                    }
                    val seriesTotal = source.readSerializable() as Number?
                    val label = source.readString() ?: ""
                    val colorInt = source.readInt()
                    // Any nonzero int reads back as true, matching the 1/0 written above.
                    val isSelected = source.readInt() != 0
                    return SeriesData(format, seriesValues, seriesTotal, label, colorInt, isSelected)
                }

                override fun newArray(size: Int): Array<SeriesData?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * None of these fields can be null. A name that reads back as null becomes "".
     */
    @Keep
    data class StackedBarValue(
        @ColorInt val colorInt: Int,
        val name: String,
        val yVal: Float,
        val xVal: Float
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(colorInt)
            dest.writeString(name)
            dest.writeFloat(yVal)
            dest.writeFloat(xVal)
        }

        companion object {
            // Reads the fields in the order written by writeToParcel.
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<StackedBarValue> = object : Parcelable.Creator<StackedBarValue> {
                override fun createFromParcel(source: Parcel): StackedBarValue {
                    val colorInt = source.readInt()
                    val name = source.readString() ?: ""
                    val yVal = source.readFloat()
                    val xVal = source.readFloat()
                    return StackedBarValue(colorInt, name, yVal, xVal)
                }

                override fun newArray(size: Int): Array<StackedBarValue?> = arrayOfNulls(size)
            }
        }
    }
}
