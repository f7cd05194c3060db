/*
 * Wraps an entity id string so it can be passed through Android Parcels and serialized by Moshi.
 */
package com.newrelic.core.favorites

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FavoriteGuid(val id: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteGuid> = object : Parcelable.Creator<FavoriteGuid> {
            // Reads back the single string that writeToParcel wrote, and a null read throws
            // through the non-null assertion.
            override fun createFromParcel(parcel: Parcel): FavoriteGuid = FavoriteGuid(parcel.readString()!!)

            override fun newArray(size: Int): Array<FavoriteGuid?> = arrayOfNulls(size)
        }
    }
}
