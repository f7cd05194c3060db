/*
 * Middle link of the values chain, holding the NrpEntityFilterListValuesTagging that sits below
 * NrpEntityFilterListValuesData. Writing and reading both go to the tagging object with no extra
 * bytes. A parcel written here can therefore be read by that object's CREATOR directly, and the
 * other way round.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListValuesActor(
    val tagging: NrpEntityFilterListValuesTagging,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrpEntityFilterListValuesActor> = object :
            Parcelable.Creator<NrpEntityFilterListValuesActor> {
            override fun createFromParcel(source: Parcel): NrpEntityFilterListValuesActor =
                NrpEntityFilterListValuesActor(
                    tagging = NrpEntityFilterListValuesTagging.CREATOR.createFromParcel(
                        source
                    ),
                )

            override fun newArray(size: Int): Array<NrpEntityFilterListValuesActor?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        tagging.writeToParcel(dest, flags)
    }
}
