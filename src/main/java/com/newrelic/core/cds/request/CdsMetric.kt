package com.newrelic.core.cds.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.parcel.ParcelableCreator

/**
 * Every property is nullable and starts as null, so the JSON may leave any of them out.
 */
@JsonClass(generateAdapter = true)
open class CdsMetric : Parcelable {
    var name: String? = null
    var scope: String? = null
    var values: Array<String>? = null
    var presentation: CdsPresentation? = null

    override fun describeContents() = 0

    /**
     * Only the int 1 is written; none of the four properties go into the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        // Shared creator; the number selects which type it builds
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CdsMetric> =
            ParcelableCreator(28) as Parcelable.Creator<CdsMetric>
    }
}
