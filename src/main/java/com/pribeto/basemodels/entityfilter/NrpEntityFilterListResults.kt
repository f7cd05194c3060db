/*
 * Parcelable holder for an optional list of tag keys, written as a presence flag, then a count,
 * then each element in turn. The creator reads the same fields in the same order, so an empty list
 * comes back empty and a null list comes back null.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListResults(
        val tagKeys: List<NrpEntityFilterListResultsTagKeys>? = emptyList()
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(writer: Parcel, flags: Int) {
        // A leading 0/1 marks whether the list is present, followed by its size and elements
        if (tagKeys == null) {
            writer.writeInt(0)
            return
        }
        writer.writeInt(1)
        writer.writeInt(tagKeys.size)
        for (tagKey in tagKeys) {
            tagKey.writeToParcel(writer, flags)
        }
    }
    class Creator: Parcelable.Creator<NrpEntityFilterListResults> {
        override fun createFromParcel(reader: Parcel): NrpEntityFilterListResults {
            // A flag of 0 yields null. Any other value means a count and that many elements
            // follow, for example 1, 2, then two encoded keys.
            val tagKeys: ArrayList<NrpEntityFilterListResultsTagKeys>? = if (reader.readInt() == 0) {
                null
            } else {
                val size = reader.readInt()
                val list = ArrayList<NrpEntityFilterListResultsTagKeys>(size)
                repeat(size) {
                    list.add(NrpEntityFilterListResultsTagKeys.CREATOR.createFromParcel(reader))
                }
                list
            }
            return NrpEntityFilterListResults(
                    tagKeys = tagKeys
            )
        }

        override fun newArray(size: Int): Array<NrpEntityFilterListResults?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR = Creator()
    }
}
