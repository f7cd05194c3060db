/*
 * Parcels the top-level data of a query response, an optional NrqlQueryResultUser, as a 0/1
 * presence flag followed by the user's own encoding. NrqlEditorResponse writes and reads this
 * object first in its parcel.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class NrqlQueryResultData(
    val currentUser: NrqlQueryResultUser? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrqlQueryResultData> =
            object : Parcelable.Creator<NrqlQueryResultData> {
                override fun createFromParcel(parcel: Parcel): NrqlQueryResultData {
                    return NrqlQueryResultData(
                        if (parcel.readInt() == 0) null else NrqlQueryResultUser.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<NrqlQueryResultData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currentUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentUser.writeToParcel(parcel, flags)
        }
    }
}
