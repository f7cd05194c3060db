/*
 * Middle link of the parcel chain. NrpEntityFilterList delegates to this class, which delegates to
 * NrpEntityFilterListActor without writing anything of its own.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListData(
        val actor: NrpEntityFilterListActor = NrpEntityFilterListActor()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(writer: Parcel, flags: Int) {
        actor.writeToParcel(writer, flags)
    }
    class Creator : Parcelable.Creator<NrpEntityFilterListData> {
        override fun createFromParcel(reader: Parcel) = NrpEntityFilterListData(
                actor = NrpEntityFilterListActor.CREATOR.createFromParcel(reader)
        )
        override fun newArray(size: Int): Array<NrpEntityFilterListData?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR = Creator()
    }

}
