/*
 * Holds one dashboard's fields and moves them through an Android Parcel. writeToParcel writes the
 * fields in constructor order, and CREATOR.createFromParcel rebuilds a Dashboard by reading them
 * back in that same order, passing nested DashboardFilter and ApiModelMetadata values to their own
 * parcel code. Nullable Ints and nested objects are preceded by a 0 or 1 presence flag, so the
 * read and write sequences must always be changed together.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class Dashboard   (
    val dashboardParentGuid: String? = null,
    val createdAt: String? = null,
    val description: String? = null,
    val editable: String? = null,
    val gridColumnCount: Int? = null,
    val icon: String? = null,
    var id: Int? = null,
    val metadata: ApiModelMetadata? = null,
    val title: String? = null,
    val uiUrl: String? = null,
    val updatedAt: String? = null,
    val visibility:String? = null,
    var accountId: String?="",
    var filter: DashboardFilter? = null,
    var isFavorited: Boolean = false,
    var header: String?= null,
    var guid : String ?= null,
    var name: String ?=  null,
    var type: String ?=null
):Parcelable{
    fun isFavorite() = isFavorited

    fun setFavorite(value: Boolean){
        isFavorited = value
    }

    // Dashboards are identified by their guid only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null, and any object of another class, fails here because other?.javaClass is then null
        // or a different class.
        if (this.javaClass != other?.javaClass) return false
        other as Dashboard
        // Two dashboards whose guid is null count as equal, since null == null is true in Kotlin.
        return guid == other.guid
    }

    /**
     * Stays consistent with equals: equal guids give equal hashes, and every dashboard with a null
     * guid hashes to 0.
     */
    override fun hashCode(): Int = guid?.hashCode() ?: 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Dashboard> {
            override fun createFromParcel(parcel: Parcel): Dashboard {
                // Kotlin evaluates arguments left to right, so the reads happen in parameter order
                // and must mirror writeToParcel; one extra or missing read shifts every later
                // field.
                return Dashboard(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), if (parcel.readInt() == 0) {
                        null
                    } else parcel.readInt(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(), if (parcel.readInt() == 0) {
                        null
                    } else ApiModelMetadata.CREATOR.createFromParcel(parcel),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), if (parcel.readInt() != 0) {
                        DashboardFilter.CREATOR.createFromParcel(parcel)
                    } else null, parcel.readInt() != 0,
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Dashboard>(size)
        }
        const val DATA_APP_PREFIX = "da:"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dashboardParentGuid)
        parcel.writeString(createdAt)
        parcel.writeString(description)
        parcel.writeString(editable)
        // Copying the property into a local lets the compiler smart-cast it to Int for writeInt.
        val gridColumnCount = gridColumnCount
        if (gridColumnCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gridColumnCount)
        }
        parcel.writeString(icon)
        // id is a var, so this local copy is what allows the smart cast and makes the value
        // checked the same value written.
        val id = id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        val metadata = metadata
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(uiUrl)
        parcel.writeString(updatedAt)
        parcel.writeString(visibility)
        parcel.writeString(accountId)
        val filter = filter
        if (filter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            filter.writeToParcel(parcel, flags)
        }
        // isFavorited travels as an int, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (isFavorited) 1 else 0)
        parcel.writeString(header)
        parcel.writeString(guid)
        parcel.writeString(name)
        parcel.writeString(type)
    }
    override fun describeContents() = 0
}
