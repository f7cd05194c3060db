/*
 * Carries the client id, client secret and refresh token for a token refresh request. Gson writes
 * the fields under snake_case JSON keys, and the Parcelable methods let the object pass between
 * Android components.
 */
package com.pribeto.basenetwork.tokenRefresh.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RefreshTokenRequestDto(
    @SerializedName("client_id") val client_id: String,
    @SerializedName("client_secret") val client_secret: String,
    @SerializedName("refresh_token") val refresh_token: String,
) : Parcelable {
    /**
     * Reads the three strings in the same order that writeToParcel writes them. A null string
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * The write order must match the constructor's read order, or the fields get swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(client_id)
        parcel.writeString(client_secret)
        parcel.writeString(refresh_token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefreshTokenRequestDto> {
        override fun createFromParcel(parcel: Parcel): RefreshTokenRequestDto {
            return RefreshTokenRequestDto(parcel)
        }

        override fun newArray(size: Int): Array<RefreshTokenRequestDto?> {
            return arrayOfNulls(size)
        }
    }
}
