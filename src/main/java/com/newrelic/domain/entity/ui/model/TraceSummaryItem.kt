/*
 * Holds one summary row and makes it Parcelable: writeToParcel writes label, value, iconSrcId and
 * attributeName in that order, and CREATOR must read them back in the same order.
 */
package com.newrelic.domain.entity.ui.model

import android.os.Parcel
import android.os.Parcelable

data class TraceSummaryItem(
    val label: String,
    var value: String,
    val iconSrcId: Int,
    val attributeName: String
) : Parcelable {
    /**
     * Starts value at "N/A"; because value is a var, it can be set later.
     */
    constructor(
        label: String,
        iconSrcId: Int,
        attributeName: String
    ) : this(label, "N/A", iconSrcId, attributeName)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
        parcel.writeInt(iconSrcId)
        parcel.writeString(attributeName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TraceSummaryItem> {
        /**
         * Reads fields in the order they were written; a null string throws NullPointerException
         * through !!.
         */
        override fun createFromParcel(parcel: Parcel): TraceSummaryItem = TraceSummaryItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TraceSummaryItem?> = arrayOfNulls(size)
    }
}
