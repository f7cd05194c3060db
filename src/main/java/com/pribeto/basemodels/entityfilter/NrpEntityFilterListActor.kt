/*
 * Parcelable layer holding one NrpEntityFilterListTagging, the innermost link of the List, Data,
 * Actor chain. It writes and reads only that child, in the same position.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListActor(
        val tagging: NrpEntityFilterListTagging = NrpEntityFilterListTagging()
) : Parcelable {
    override fun describeContents(): Int  = 0
    override fun writeToParcel(writer: Parcel, flags: Int) {
        tagging.writeToParcel(writer, flags)
    }
    class Creator: Parcelable.Creator<NrpEntityFilterListActor> {
        /**
         * Uses the tagging's CREATOR so that reading consumes exactly what writeToParcel wrote.
         */
        override fun createFromParcel(reader: Parcel) = NrpEntityFilterListActor(
                tagging = NrpEntityFilterListTagging.CREATOR.createFromParcel(reader)
        )
        override fun newArray(size: Int): Array<NrpEntityFilterListActor?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR = Creator()
    }
}
