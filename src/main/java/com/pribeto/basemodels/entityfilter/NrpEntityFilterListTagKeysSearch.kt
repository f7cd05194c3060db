/*
 * Holds one NrpEntityFilterListResults, defaulting to a newly constructed one, and parcels it
 * purely by delegation. writeToParcel emits only the inner value's bytes, and CREATOR reads them
 * back from the same position, so the two sides must stay in step.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListTagKeysSearch(
    val results: NrpEntityFilterListResults = NrpEntityFilterListResults(),
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrpEntityFilterListTagKeysSearch> = object :
            Parcelable.Creator<NrpEntityFilterListTagKeysSearch> {
            override fun createFromParcel(source: Parcel): NrpEntityFilterListTagKeysSearch =
                NrpEntityFilterListTagKeysSearch(
                    results = NrpEntityFilterListResults.CREATOR.createFromParcel(source),
                )

            override fun newArray(size: Int): Array<NrpEntityFilterListTagKeysSearch?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    /**
     * No marker or tag comes before the inner bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        results.writeToParcel(dest, flags)
    }
}
