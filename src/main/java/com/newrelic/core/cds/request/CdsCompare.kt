package com.newrelic.core.cds.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CdsCompare() : Parcelable {

    var presentation: CdsPresentation? = null
    var offset_duration: String? = null

    override fun describeContents(): Int = 0


    /**
     * This writes one int that createFromParcel reads and discards. presentation and
     * offset_duration are not written, so a recreated instance has both null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CdsCompare> = object : Parcelable.Creator<CdsCompare> {
            override fun createFromParcel(parcel: Parcel): CdsCompare {
                parcel.readInt()
                return CdsCompare()
            }

            override fun newArray(size: Int): Array<CdsCompare?> = arrayOfNulls(size)
        }
    }
}
