/*
 * Wraps an optional HistoryNrql so it can travel through a Parcel inside HistoryData. A leading
 * int of 0 marks a missing history, and 1 means the nested object's own fields follow, which
 * HistoryNrql.CREATOR reads back.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class HistoryActor(
    val queryHistory: HistoryNrql? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val queryHistory = queryHistory
        if (queryHistory == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        queryHistory.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<HistoryActor> {
        /**
         * Reads the flag first, and any non-zero value is treated as present.
         */
        override fun createFromParcel(parcel: Parcel) = HistoryActor(
            queryHistory = if (parcel.readInt() == 0) null else HistoryNrql.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<HistoryActor?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryActor> = Creator()
    }
}
