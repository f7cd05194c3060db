/*
 * Carries one metric's name, scope, values, units and optional Presentation, read from and written
 * to JSON by Moshi and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, and each hands the nested
 * Presentation to that class's own Parcelable code.
 */
package com.newrelic.core.visualization.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Metric(
    var name: String? = null,
    var scope: String? = null,
    var values: List<String>? = null,
    val units: String? = null,
    var presentation: Presentation? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            writeString(name)
            writeString(scope)
            // A null list round-trips as null, because createStringArrayList returns null for it
            // on the read side.
            writeStringList(values)
            writeString(units)
            // Presence flag followed by the nested presentation, if any
            val presentation = presentation
            if (presentation == null) {
                writeInt(0)
            } else {
                writeInt(1)
                presentation.writeToParcel(this, flags)
            }
        }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Metric> = object : Parcelable.Creator<Metric> {
            // Reads follow writeToParcel's order exactly; a flag of 0 yields a null presentation,
            // and nothing more is read from the parcel.
            override fun createFromParcel(parcel: Parcel): Metric = Metric(
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Presentation.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Metric?> = arrayOfNulls(size)
        }
    }
}
