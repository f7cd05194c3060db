/*
 * A mutable comparison setting holding an optional presentation and an optional offset duration.
 * Moshi codegen handles its JSON form, and a hand-written Parcelable implementation passes it
 * between Android components.
 */
package com.newrelic.core.cds.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * The no-argument constructor plus mutable properties let createFromParcel build an empty instance
 * and then fill it in.
 */
@JsonClass(generateAdapter = true)
class CdsCompare() : Parcelable {

    var presentation: CdsPresentation? = null
    var offset_duration: String? = null

    override fun describeContents(): Int = 0


    /**
     * Writes the flagged presentation, then offset_duration, in the order createFromParcel reads
     * them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        presentation?.let {
            // A 1 or 0 flag is written before the presentation, so the reader knows whether
            // presentation data follows.
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(offset_duration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CdsCompare> = object : Parcelable.Creator<CdsCompare> {
            override fun createFromParcel(parcel: Parcel): CdsCompare {
                return CdsCompare().apply {
                    // The flag must be read before anything else. If it is nonzero, the
                    // presentation is rebuilt through the Parcelable creator that
                    // kotlinx.parcelize finds for CdsPresentation.
                    presentation = if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<CdsPresentation>().createFromParcel(parcel)
                    // The offset duration is read after the presentation, because writeToParcel
                    // writes it last.
                    offset_duration = parcel.readString()
                }
            }

            override fun newArray(size: Int): Array<CdsCompare?> = arrayOfNulls(size)
        }
    }
}
