/*
 * Parcels an optional HistoryActor and forms the outer layer of the chain HistoryData,
 * HistoryActor, HistoryNrql, then the NrqlQueryHistoryModel list.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class HistoryData(
    val actor: HistoryActor? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val actor = actor
        if (actor == null) {
            dest.writeInt(0)
            return
        }
        // The flag must precede the actor's bytes because the Creator reads it before deciding
        // whether to call HistoryActor.CREATOR.
        dest.writeInt(1)
        actor.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<HistoryData> {
        override fun createFromParcel(parcel: Parcel) = HistoryData(
            actor = if (parcel.readInt() == 0) null else HistoryActor.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<HistoryData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryData> = Creator()
    }
}
