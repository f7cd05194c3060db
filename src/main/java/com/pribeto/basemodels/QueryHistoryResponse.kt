/*
 * Pairs an untyped error value with optional history data for passing in a parcel. The error is
 * written first with writeValue, then the data behind a presence flag, and the parcel constructor
 * reads both back in that order.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class QueryHistoryResponse(
    val error: Any?,
    val data: HistoryData? = null
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readValue(QueryHistoryResponse::class.java.classLoader),
        if (parcel.readInt() == 0) null else HistoryData.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(error)
        // A leading 0 marks missing data, 1 present data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueryHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): QueryHistoryResponse {
            return QueryHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<QueryHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }

}
