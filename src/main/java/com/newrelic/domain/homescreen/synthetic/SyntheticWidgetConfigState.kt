/*
 * Holds one widget's configuration and lets it travel in an Android Parcel or, through its Moshi
 * annotation, as JSON. writeToParcel and CREATOR.createFromParcel must read and write the fields
 * in the same order. A Parcel stores values by position, not by name, so a mismatch would shift
 * every later field.
 */
package com.newrelic.domain.homescreen.synthetic

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SyntheticWidgetConfigState(
    val appWidgetId: Int,
    val userId: Long,
    val accountName: String? = null,
    val accountId: Long,
    val isStaging: Boolean,
    val regionCode: String,
    val syntheticGuids: List<String>,
    val title: String,
    val deepLink: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appWidgetId)
        parcel.writeLong(userId)
        parcel.writeString(accountName)
        parcel.writeLong(accountId)
        // The Boolean is stored as the int 1 or 0, and reading treats any non-zero int as true.
        parcel.writeInt(if (isStaging) 1 else 0)
        parcel.writeString(regionCode)
        parcel.writeStringList(syntheticGuids)
        parcel.writeString(title)
        parcel.writeString(deepLink)
    }

    /**
     * Returns 0 because the written Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val SyntheticWidgetConfigStateKey = "SyntheticWidgetConfigStateKey"

        @JvmField
        val CREATOR: Parcelable.Creator<SyntheticWidgetConfigState> =
            object : Parcelable.Creator<SyntheticWidgetConfigState> {
                // Non-null fields that read back as null are replaced: regionCode and title become
                // empty strings, and syntheticGuids becomes an empty list.
                override fun createFromParcel(parcel: Parcel): SyntheticWidgetConfigState =
                    SyntheticWidgetConfigState(
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readString().orEmpty(),
                        parcel.createStringArrayList().orEmpty(),
                        parcel.readString().orEmpty(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<SyntheticWidgetConfigState?> =
                    arrayOfNulls(size)
            }
    }
}
