/*
 * Wraps one NrpEntityFilterListTagKeysSearch for parceling. writeToParcel passes the parcel and
 * flags straight to it, and CREATOR rebuilds it from the current read position. The wrapper adds
 * no bytes, so its layout is exactly that of the nested results.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListTagging(
    val tagKeysSearch: NrpEntityFilterListTagKeysSearch = NrpEntityFilterListTagKeysSearch(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrpEntityFilterListTagging> = object :
            Parcelable.Creator<NrpEntityFilterListTagging> {
            // Reads exactly the bytes that the nested writer produced.
            override fun createFromParcel(source: Parcel): NrpEntityFilterListTagging =
                NrpEntityFilterListTagging(
                    tagKeysSearch = NrpEntityFilterListTagKeysSearch.CREATOR.createFromParcel(
                        source
                    ),
                )

            override fun newArray(size: Int): Array<NrpEntityFilterListTagging?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        tagKeysSearch.writeToParcel(dest, flags)
    }
}
