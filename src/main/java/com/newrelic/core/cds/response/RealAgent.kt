/*
 * Describes an agent with numeric ids, host and naming strings and an optional port, plus a
 * transient selection flag. A generated Moshi adapter fills the JSON fields, while writeToParcel
 * and CREATOR copy every field, the flag included, through a Parcel in one fixed order that both
 * sides must keep.
 */
package com.newrelic.core.cds.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealAgent(
    @Transient private var isSelected: Boolean = false,
    val id: Long = 0L,
    val host_id: Long = 0L,
    val host: String? = null,
    val name: String? = null,
    val language: String? = null,
    val host_name: String? = null,
    val server_hostname: String? = null,
    val dispatcher: String? = null,
    val port: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The selection flag has no JSON member, so the parcel is the only shown path that carries
        // it; it is stored as 1 or 0.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeLong(id)
        dest.writeLong(host_id)
        dest.writeString(host)
        dest.writeString(name)
        dest.writeString(language)
        dest.writeString(host_name)
        dest.writeString(server_hostname)
        dest.writeString(dispatcher)
        // A leading 0 marks a null port, a leading 1 is followed by its value.
        if (port == null) {
            dest.writeInt(0)
            // Nothing follows port, so returning early leaves the parcel complete.
            return
        }
        dest.writeInt(1)
        // A null port and the default 0 stay distinct after the parcel is read back.
        dest.writeInt(port)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RealAgent> = object : Parcelable.Creator<RealAgent> {
            // Reads the fields in the order writeToParcel writes them.
            override fun createFromParcel(source: Parcel): RealAgent = RealAgent(
                source.readInt() != 0,
                source.readLong(),
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int): Array<RealAgent?> = arrayOfNulls(size)
        }
    }
}
