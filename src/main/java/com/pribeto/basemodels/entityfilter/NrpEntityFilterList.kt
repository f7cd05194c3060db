/*
 * Parcelable wrapper whose only content is a NrpEntityFilterListData. Reading and writing both
 * delegate straight to it with no header, so its parcel bytes are exactly those of the nested
 * data.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterList(
        val data: NrpEntityFilterListData = NrpEntityFilterListData()
) : Parcelable {
    override fun describeContents(): Int  = 0
    override fun writeToParcel(writer: Parcel, flags: Int) {
        data.writeToParcel(writer, flags)
    }
    class Creator: Parcelable.Creator<NrpEntityFilterList> {
        override fun createFromParcel(reader: Parcel) = NrpEntityFilterList(
                data = NrpEntityFilterListData.CREATOR.createFromParcel(reader)
        )
        override fun newArray(size: Int): Array<NrpEntityFilterList?> = arrayOfNulls(size)
    }
    companion object {
        /**
         * A static field, so the Android framework can find the creator by reflection.
         */
        @JvmField val CREATOR = Creator()
    }
}
