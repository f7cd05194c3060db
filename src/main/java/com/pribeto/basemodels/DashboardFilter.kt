/*
 * Carries one dashboard filter and its optional Description through a Parcel. writeToParcel and
 * CREATOR.createFromParcel walk the fields in the same order: two longs, a boolean as an int, a
 * flagged Description, a string, then three string lists.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class DashboardFilter(
    val id: Long = 0,
    val dashboard_id: Long = 0,
    val isFilter_first: Boolean = false,
    val description: Description? = null,
    val escaped_event_types: String?= null,
    val key_names: List<String>?= null,
    val attributes: List<String>?= null,
    val eventTypes: List<String>?= null

):Parcelable
{
    // Naming the companion object CREATOR compiles it to the static CREATOR field Android
    // requires, without needing @JvmField.
    companion object CREATOR : Parcelable.Creator<DashboardFilter>{
        override fun createFromParcel(parcel: Parcel): DashboardFilter {

            return DashboardFilter(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt()
            != 0, if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(
                        parcel
                    ), parcel.readString(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<DashboardFilter>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(dashboard_id)
        parcel.writeInt(if (isFilter_first) 1 else 0)
        if (description == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            description.writeToParcel(parcel, flags)
        }
        parcel.writeString(escaped_event_types)
        // A null list is written with length -1, and createStringArrayList turns that back into
        // null, so nullness survives the round trip; non-null lists come back as ArrayList.
        parcel.writeStringList(key_names)
        parcel.writeStringList(attributes)
        parcel.writeStringList(eventTypes)
    }



}
