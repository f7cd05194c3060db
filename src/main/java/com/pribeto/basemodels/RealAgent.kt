/*
 * Moves an agent record, including its selection flag, between Android components as a parcel.
 * writeToParcel writes the fields in a fixed order, and the private RealAgent(parcel) function
 * reads them back in exactly that order, so a new field must be added at the same position in
 * both.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class RealAgent(
    @Transient
    var isSelected: Boolean = false,
    val id: Long = 0,
    val host_id: Long = 0,
    val host: String? = null,
    val name: String? = null,
    val language: String? = null,
    val host_name: String? = null,
    val server_hostname: String? = null,
    val dispatcher: String? = null,
    val port: Int? = 0
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Although isSelected is marked @Transient, it still goes into the parcel, stored as the
        // int 1 or 0.
        dest.writeInt(if (this.isSelected) 1 else 0)
        dest.writeLong(this.id)
        dest.writeLong(this.host_id)
        dest.writeString(this.host)
        dest.writeString(this.name)
        dest.writeString(this.language)
        dest.writeString(this.host_name)
        dest.writeString(this.server_hostname)
        dest.writeString(this.dispatcher)
        // A nullable port is preceded by a presence flag
        val port = this.port
        if (port == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(port)
        }
    }

    companion object CREATOR : Parcelable.Creator<RealAgent> {
        override fun createFromParcel(parcel: Parcel) =
            RealAgent(parcel)

        override fun newArray(size: Int) = arrayOfNulls<RealAgent>(size)
    }
}

/**
 * Reads the fields in write order. For the port, the presence flag is read first: port 8080 is
 * stored as 1 then 8080, and null as just 0, so the second readInt runs only when a value was
 * written.
 */
private fun RealAgent(parcel: Parcel) = RealAgent(
    isSelected=parcel.readInt() != 0,
id=parcel.readLong(),
host_id=parcel.readLong(),
host=parcel.readString(),
name=parcel.readString(),
language=parcel.readString(),
host_name=parcel.readString(),
server_hostname=parcel.readString(),
dispatcher=parcel.readString(),
port=if (parcel.readInt() == 0) null else parcel.readInt())
