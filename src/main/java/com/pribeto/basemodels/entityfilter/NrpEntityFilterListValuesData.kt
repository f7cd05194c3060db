/*
 * Holds the NrpEntityFilterListValuesActor and parcels it by delegation only. createFromParcel
 * reads the actor from the parcel's current position, and writeToParcel writes nothing else, so
 * this level leaves the byte layout unchanged.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListValuesData(
    val actor: NrpEntityFilterListValuesActor,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrpEntityFilterListValuesData> = object :
            Parcelable.Creator<NrpEntityFilterListValuesData> {
            override fun createFromParcel(source: Parcel): NrpEntityFilterListValuesData =
                NrpEntityFilterListValuesData(
                    actor = NrpEntityFilterListValuesActor.CREATOR.createFromParcel(source),
                )

            override fun newArray(size: Int): Array<NrpEntityFilterListValuesData?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flags pass unchanged to the nested writer.
        actor.writeToParcel(dest, flags)
    }
}
