/*
 * Carries four optional string identifiers, each defaulting to null. It is decoded from JSON by
 * the Moshi adapter that @JsonClass requests and passed between Android components as a
 * Parcelable.
 */
package com.newrelic.core.cds.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metadata(
        val artifact_id: String? = null,
        val entity_guid: String? = null,
        val entityGuid: String? = null,
        val root_artifact_id: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the four strings in declaration order, which createFromParcel relies on to read them
     * back; a null value is written and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(artifact_id)
        parcel.writeString(entity_guid)
        parcel.writeString(entityGuid)
        parcel.writeString(root_artifact_id)
    }

    companion object {
        // Reads the fields back in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<Metadata> = object : Parcelable.Creator<Metadata> {
            override fun createFromParcel(parcel: Parcel): Metadata = Metadata(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
        }
    }
}
