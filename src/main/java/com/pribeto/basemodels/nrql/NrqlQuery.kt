package com.pribeto.basemodels.nrql

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NrqlQuery(val nrql: String, val account_id: Long?) : Parcelable {
    // Transient: the query is sent as JSON by Gson (CdsWidgetRequestSerializer), which must not try to
    // write this regex helper (java.util.regex.Pattern) into the request body.
    @Transient
    val timePattern = ("\\b(since|ago|until|starttime|endtime)\\b").toRegex()
    /**
     * Matches a whole time-clause word in the lowercased text.
     */
    fun containsTimeString()= nrql.lowercase().contains(timePattern)

    override fun describeContents(): Int  = 0


    /**
     * Layout: string, flag int (1 means id follows), then the long; createFromParcel reads the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nrql)
        account_id?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR: Parcelable.Creator<NrqlQuery> {
        override fun createFromParcel(parcel: Parcel): NrqlQuery {
            return NrqlQuery(parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readLong())
        }
        override fun newArray(size: Int): Array<NrqlQuery?> = arrayOfNulls(size)
    }
}
