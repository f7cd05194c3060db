/*
 * A single tag value, parceled as one string with nothing before or after it.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListValuesResultsTags(
    val value: String,
    ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrpEntityFilterListValuesResultsTags> = object : Parcelable.Creator<NrpEntityFilterListValuesResultsTags> {
            override fun createFromParcel(source: Parcel): NrpEntityFilterListValuesResultsTags = NrpEntityFilterListValuesResultsTags(
                value = source.readString()!!,
            )
            override fun newArray(size: Int): Array<NrpEntityFilterListValuesResultsTags?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Pairs with readString in CREATOR, and value is non-null by type.
        dest.writeString(value) } }
