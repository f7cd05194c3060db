/*
 * Parcels one query history entry: an optional list of account ids, a creation time string and the
 * query text. writeToParcel and CREATOR share the same layout, so a change to one must be made in
 * the other as well.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class NrqlQueryHistoryModel(
    val accountIds: List<Long>? = listOf(),
    val createdAt: String? = null,
    val query: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrqlQueryHistoryModel> =
            object : Parcelable.Creator<NrqlQueryHistoryModel> {
                override fun createFromParcel(parcel: Parcel): NrqlQueryHistoryModel {
                    return NrqlQueryHistoryModel(
                        if (parcel.readInt() == 0) null else mutableListOf<Long>().apply {
                            for (i in 0 until parcel.readInt()) add(parcel.readLong())
                        },
                        parcel.readString(),
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<NrqlQueryHistoryModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (accountIds == null) {
            parcel.writeInt(0)
        } else {
            // presence flag, then element count
            parcel.writeInt(1)
            parcel.writeInt(accountIds.size)
            for (accountId in accountIds) parcel.writeLong(accountId)
        }
        parcel.writeString(createdAt)
        parcel.writeString(query)
    }
}
