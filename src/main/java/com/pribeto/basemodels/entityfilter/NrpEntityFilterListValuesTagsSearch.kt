/*
 * Holds the NrpEntityFilterListValuesResults one level above the tag list and parcels it purely by
 * delegation. Because nothing is added, its bytes are the results' count-prefixed tag list, and
 * CREATOR must be called where that count begins.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListValuesTagsSearch(
    val results: NrpEntityFilterListValuesResults,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrpEntityFilterListValuesTagsSearch> = object :
            Parcelable.Creator<NrpEntityFilterListValuesTagsSearch> {
            // Any bytes after the last tag stay unread.
            override fun createFromParcel(source: Parcel): NrpEntityFilterListValuesTagsSearch =
                NrpEntityFilterListValuesTagsSearch(
                    results = NrpEntityFilterListValuesResults.CREATOR.createFromParcel(
                        source
                    ),
                )

            override fun newArray(size: Int): Array<NrpEntityFilterListValuesTagsSearch?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        results.writeToParcel(dest, flags)
    }
}
