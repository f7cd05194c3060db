/*
 * Holds an optional offset duration and presentation for a comparison, which a generated adapter
 * reads from JSON and which can be passed through a Parcel.
 */
package com.newrelic.core.visualization.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Compare (
    val offset_duration: String? = null,
    val presentation: Presentation? = null,
): Parcelable{
    companion object CREATOR: Parcelable.Creator<Compare> {
        override fun createFromParcel(parcel: Parcel): Compare = Compare(
            parcel.readString(),
            // A leading 0 marks a missing presentation
            if (parcel.readInt() == 0) null else Presentation.CREATOR.createFromParcel(parcel),
        )
        override fun newArray(size: Int): Array<Compare?> = arrayOfNulls(size)
    }
    /**
     * Writes the string, then a 0 or 1 flag, then the presentation's own fields only when it is
     * present; createFromParcel reads in the same order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.offset_duration)
        val presentation = this.presentation
        if (presentation == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        presentation.writeToParcel(dest, flags)
    }
    override fun describeContents(): Int {
        return 0
    }
}
