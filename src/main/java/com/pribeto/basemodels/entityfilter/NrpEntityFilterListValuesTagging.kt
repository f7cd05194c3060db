/*
 * Holds the NrpEntityFilterListValuesTagsSearch beneath the actor level and passes both parcel
 * directions to it, writing no header of its own. A parcel produced by writeToParcel therefore
 * contains only the tag search's bytes, and CREATOR reads them back from the same position.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListValuesTagging(
    val tagsSearch: NrpEntityFilterListValuesTagsSearch,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrpEntityFilterListValuesTagging> = object :
            Parcelable.Creator<NrpEntityFilterListValuesTagging> {
            override fun createFromParcel(source: Parcel): NrpEntityFilterListValuesTagging =
                NrpEntityFilterListValuesTagging(
                    tagsSearch = NrpEntityFilterListValuesTagsSearch.CREATOR.createFromParcel(
                        source
                    ),
                )

            override fun newArray(size: Int): Array<NrpEntityFilterListValuesTagging?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        tagsSearch.writeToParcel(dest, flags)
    }
}
