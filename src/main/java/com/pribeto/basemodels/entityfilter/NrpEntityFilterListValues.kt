/*
 * Outermost wrapper of the values chain: Values holds Data, which holds Actor, then Tagging, then
 * TagsSearch, and finally Results with its tag list. Each level hands both writing and reading to
 * the next, so the whole object parcels as the tag list alone.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListValues(
    val data: NrpEntityFilterListValuesData,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrpEntityFilterListValues> = object :
            Parcelable.Creator<NrpEntityFilterListValues> {
            override fun createFromParcel(source: Parcel): NrpEntityFilterListValues =
                NrpEntityFilterListValues(
                    data = NrpEntityFilterListValuesData.CREATOR.createFromParcel(source),
                )

            override fun newArray(size: Int): Array<NrpEntityFilterListValues?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }
}
