package com.newrelic.core.cds.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.analytics3.ParcelCreator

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
     * The four properties are written in this order, and createFromParcel reads them back in it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(scope)
        dest.writeStringArray(values)
        presentation?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {
        // Shared creator; the number selects which type it builds
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CdsMetric> =
            ParcelCreator(28) as Parcelable.Creator<CdsMetric>
    }
}
