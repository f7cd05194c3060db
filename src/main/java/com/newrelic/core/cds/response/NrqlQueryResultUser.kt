/*
 * Links a query's current user to its NrqlQueryResultAccount. It parcels a 0 or 1 flag plus, after
 * a 1, the account's parcel data. createFromParcel reads the flag first and delegates the rest to
 * the account's CREATOR, so both sides must keep that order.
 */
package com.newrelic.core.cds.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NrqlQueryResultUser(val currentAccount: NrqlQueryResultAccount? = null) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (currentAccount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentAccount.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NrqlQueryResultUser> {
        override fun createFromParcel(parcel: Parcel): NrqlQueryResultUser {
            val hasValue = parcel.readInt() == 1
            // A flag of 0, or any value other than 1, gives a user with no account.
            if (!hasValue) {
                return NrqlQueryResultUser()
            }
            return NrqlQueryResultUser(NrqlQueryResultAccount.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<NrqlQueryResultUser?> = arrayOfNulls(size)
    }
}
