/*
 * Carries a mutable title and time window, each possibly null, which a generated adapter moves
 * through JSON and which travel through a Parcel as two strings.
 */
package com.newrelic.core.visualization.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HeaderViewData(
    var title: String? = null,
    var timeWindow: String? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderViewData> = object : Parcelable.Creator<HeaderViewData> {
            override fun createFromParcel(parcel: Parcel): HeaderViewData =
                HeaderViewData(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<HeaderViewData?> = arrayOfNulls(size)
        }
    }
    /**
     * Title is written before timeWindow, matching the read order in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.timeWindow)
    }
    override fun describeContents(): Int {
        return 0
    }
}

/** Reads a [HeaderViewData] written by its writeToParcel. */
fun Parcel.readHeaderViewData(): HeaderViewData = HeaderViewData.CREATOR.createFromParcel(this)
