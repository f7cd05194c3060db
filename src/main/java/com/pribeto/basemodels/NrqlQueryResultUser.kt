/*
 * Carries an optional account through Android parcels: writeToParcel emits a presence flag and
 * then the account's own fields, and the CREATOR rebuilds the object through the parcel
 * constructor, which reads them back in the same order.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NrqlQueryResultUser(
    val currentAccount: NrqlQueryResultAccount? = null
) : Parcelable {
    /**
     * The flag must be read before the account so the account's CREATOR starts reading at the
     * account's own first field.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else NrqlQueryResultAccount.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing account, 1 a present one
        if (currentAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentAccount.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NrqlQueryResultUser> {
        override fun createFromParcel(parcel: Parcel): NrqlQueryResultUser {
            return NrqlQueryResultUser(parcel)
        }

        override fun newArray(size: Int): Array<NrqlQueryResultUser?> {
            return arrayOfNulls(size)
        }
    }

}
