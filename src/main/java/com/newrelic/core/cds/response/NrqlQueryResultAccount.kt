/*
 * Carries an account's nrdbQuery result through Android parcels: writeToParcel writes an int
 * presence flag and then the nested NrqlEditorResults, and CREATOR reads that flag first before
 * rebuilding the nested value.
 */
package com.newrelic.core.cds.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NrqlQueryResultAccount(val nrdbQuery: NrqlEditorResults? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null result writes only the flag 0, so the reader must always read the flag first.
        if (nrdbQuery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nrdbQuery.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NrqlQueryResultAccount> {
        override fun createFromParcel(parcel: Parcel): NrqlQueryResultAccount {
            // Any flag other than 1 yields an instance whose result is null, and no further data
            // is read.
            val hasValue = parcel.readInt() == 1
            if (!hasValue) {
                return NrqlQueryResultAccount()
            }
            return NrqlQueryResultAccount(kotlinx.parcelize.parcelableCreator<NrqlEditorResults>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<NrqlQueryResultAccount?> = arrayOfNulls(size)
    }
}
