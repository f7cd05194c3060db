/*
 * Holds the list of tag values at the bottom of the values chain and owns the only framing in it.
 * The layout is an Int count followed by each tag's own bytes, which are read back in the same
 * order into a new ArrayList.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListValuesResults(
    val tags: List<NrpEntityFilterListValuesResultsTags>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrpEntityFilterListValuesResults> = object :
            Parcelable.Creator<NrpEntityFilterListValuesResults> {
            override fun createFromParcel(source: Parcel): NrpEntityFilterListValuesResults {
                // Size-prefixed list, items written without presence markers
                val size = source.readInt()
                val list = ArrayList<NrpEntityFilterListValuesResultsTags>(size)
                var i = 0
                while (i != size) {
                    list.add(NrpEntityFilterListValuesResultsTags.CREATOR.createFromParcel(source))
                    i++
                }
                return NrpEntityFilterListValuesResults(tags = list)
            }

            override fun newArray(size: Int): Array<NrpEntityFilterListValuesResults?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: two tags are written as 2, then the first tag's string, then the second's.
        dest.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(dest, flags)
        }
    }
}
