/*
 * Parcels an optional NrqlEditorResults by writing a 0/1 presence flag and, when the results are
 * present, passing the rest of the parcel to the results' own writeToParcel. CREATOR reads the
 * flag and calls NrqlEditorResults.CREATOR only when it is 1.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class NrqlQueryResultAccount(
    val nrdbQuery: NrqlEditorResults? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrqlQueryResultAccount> =
            object : Parcelable.Creator<NrqlQueryResultAccount> {
                override fun createFromParcel(parcel: Parcel): NrqlQueryResultAccount {
                    return NrqlQueryResultAccount(
                        if (parcel.readInt() == 0) null else NrqlEditorResults.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<NrqlQueryResultAccount?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (nrdbQuery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nrdbQuery.writeToParcel(parcel, flags)
        }
    }
}
