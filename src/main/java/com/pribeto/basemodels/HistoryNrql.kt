/*
 * Parcels an optional list of NrqlQueryHistoryModel entries as a presence flag, the entry count,
 * then each entry in order. The Creator reads the count and calls NrqlQueryHistoryModel.CREATOR
 * that many times, so each entry's write and read must use the same bytes or later entries are
 * misread.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class HistoryNrql(
    val nrql: List<NrqlQueryHistoryModel>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val nrql = nrql
        if (nrql == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        // For two entries this writes 1, 2, then both entries. An empty list writes 1, 0 and reads
        // back as an empty list, not null.
        dest.writeInt(nrql.size)
        for (model in nrql) {
            model.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<HistoryNrql> {
        override fun createFromParcel(parcel: Parcel) = HistoryNrql(
            nrql = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<NrqlQueryHistoryModel>(count)
                repeat(count) {
                    list.add(NrqlQueryHistoryModel.CREATOR.createFromParcel(parcel))
                }
                list
            },
        )

        override fun newArray(size: Int): Array<HistoryNrql?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HistoryNrql> = Creator()
    }
}
