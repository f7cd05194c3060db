/*
 * Holds string settings and threshold data and flattens them into a parcel: plain strings are
 * written directly, while the single threshold and the threshold list each get a presence flag.
 * The parcel constructor reads every field back in exactly the write order, so writeToParcel and
 * the constructor must change together.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList
import java.util.LinkedHashMap

@Keep
data class Presentation(
    val drilldownDashboardId: String?=null,
    val notes: String?=null,
    val title: String?=null,
    var x1_axis: String?=null,
    val threshold: Threshold?=null,
    val thresholds: List<Map<String, String>>?=null,
    val y_axis: String?=null,
    val color: String?=null,
    val x_axis: String?=null,
    val `display`: String?=null,
    val name: String?=null,
    val tooltip_template: String?=null
): Parcelable {
    /**
     * Arguments map positionally to the data class fields, so x1_axis is read as the fourth string
     * and y_axis is read only after both threshold blocks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Threshold.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // After a 1 flag the layout is the list size, then for each map its entry count and
            // alternating key and value strings; for [{"a":"1"}] the parcel holds 1, 1, 1, "a",
            // "1".
            val size = parcel.readInt()
            val list = ArrayList<Map<String, String>>(size)
            repeat(size) {
                val mapSize = parcel.readInt()
                // LinkedHashMap keeps the entries in the order they were written.
                val map = LinkedHashMap<String?, String?>(mapSize)
                repeat(mapSize) {
                    map.put(parcel.readString(), parcel.readString())
                }
                // readString returns nullable strings, so the map is filled as nullable and cast
                // to the declared non-null type afterwards.
                @Suppress("UNCHECKED_CAST")
                list.add(map as Map<String, String>)
            }
            list
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(drilldownDashboardId)
        parcel.writeString(notes)
        parcel.writeString(title)
        parcel.writeString(x1_axis)
        // Nullable values are preceded by 0 (missing) or 1 (present)
        if (threshold == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            threshold.writeToParcel(parcel, flags)
        }
        // An empty list still writes flag 1 and size 0, so it comes back as an empty list rather
        // than null.
        if (thresholds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(thresholds.size)
            for (map in thresholds) {
                parcel.writeInt(map.size)
                for ((key, value) in map) {
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }
        parcel.writeString(y_axis)
        parcel.writeString(color)
        parcel.writeString(x_axis)
        parcel.writeString(display)
        parcel.writeString(name)
        parcel.writeString(tooltip_template)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Presentation> {
        override fun createFromParcel(parcel: Parcel): Presentation {
            return Presentation(parcel)
        }

        override fun newArray(size: Int): Array<Presentation?> {
            return arrayOfNulls(size)
        }
    }

}
