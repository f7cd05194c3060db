/*
 * Holds presentation options attached to a Metric, makes them Parcelable, and leaves the JSON form
 * to Moshi. writeToParcel flattens the fields in declaration order and puts a 0/1 presence flag
 * before the nested Threshold and before the thresholds list. CREATOR.createFromParcel reads them
 * back in that same order, so adding or moving a field means changing both sides together.
 */
package com.newrelic.core.visualization.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Presentation(
    val drilldownDashboardId: String? = null,
    val notes: String? = null,
    val title: String? = null,
    var x1_axis: String? = null,
    val threshold: Threshold? = null,
    val thresholds: List<Map<String, String>>? = null,
    val y_axis: String? = null,
    val color: String? = null,
    val x_axis: String? = null,
    val display: String? = null,
    val name: String? = null,
    val tooltip_template: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            writeString(drilldownDashboardId)
            writeString(notes)
            writeString(title)
            writeString(x1_axis)
            val threshold = threshold
            if (threshold == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Threshold writes its own fields right after the flag, and Threshold.CREATOR
                // reads them back from the same position.
                threshold.writeToParcel(this, flags)
            }
            // Presence flag, list size, then each map as its size followed by key/value pairs
            val thresholds = thresholds
            if (thresholds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, [{"a":"1"}] is written as 1, 1, 1, "a", "1": the presence flag, the
                // list size, the map size, then the key/value pair.
                writeInt(thresholds.size)
                for (map in thresholds) {
                    writeInt(map.size)
                    for ((key, value) in map) {
                        writeString(key)
                        writeString(value)
                    }
                }
            }
            writeString(y_axis)
            writeString(color)
            writeString(x_axis)
            writeString(display)
            writeString(name)
            writeString(tooltip_template)
        }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Presentation> = object : Parcelable.Creator<Presentation> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Presentation {
                val drilldownDashboardId = parcel.readString()
                val notes = parcel.readString()
                val title = parcel.readString()
                val x1Axis = parcel.readString()
                val threshold = if (parcel.readInt() == 0) null else Threshold.CREATOR.createFromParcel(parcel)
                val thresholds = if (parcel.readInt() == 0) {
                    null
                } else {
                    val count = parcel.readInt()
                    val list = ArrayList<Map<String, String>>(count)
                    repeat(count) {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps the pairs in the order they were written, so a round
                        // trip preserves each map's iteration order.
                        val map = LinkedHashMap<String?, String?>(size)
                        repeat(size) {
                            map[parcel.readString()] = parcel.readString()
                        }
                        // The unchecked cast lets the map, built with nullable key and value
                        // types, be stored as Map<String, String>.
                        list.add(map as Map<String, String>)
                    }
                    list
                }
                // Kotlin evaluates arguments left to right, so the six trailing readString calls
                // fill y_axis, color, x_axis, display, name and tooltip_template in the order they
                // were written.
                return Presentation(
                    drilldownDashboardId, notes, title, x1Axis, threshold, thresholds,
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Presentation?> = arrayOfNulls(size)
        }
    }
}
