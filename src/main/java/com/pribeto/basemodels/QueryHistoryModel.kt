/*
 * Stores one query history entry made of an account id, a query string and a timestamp. It writes
 * these to a parcel in the same order that the parcel constructor reads them back.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class QueryHistoryModel(
    val accountId: Int? = -1,
    val nrql: String? = "",
    val timestamp: Number? = -1
) :Parcelable{
    /**
     * The flag lets a null account id come back as null rather than as the -1 default.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readSerializable() as Number?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing account id, 1 a present one
        if (accountId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(accountId)
        }
        parcel.writeString(nrql)
        // The timestamp goes through Java serialization, so its concrete Number subclass, such as
        // Long, is restored as the same type.
        parcel.writeSerializable(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueryHistoryModel> {
        override fun createFromParcel(parcel: Parcel): QueryHistoryModel {
            return QueryHistoryModel(parcel)
        }

        override fun newArray(size: Int): Array<QueryHistoryModel?> {
            return arrayOfNulls(size)
        }
    }

}
