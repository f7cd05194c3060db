/*
 * Holds one home-screen widget's configuration: widget id, user and account ids, a staging flag, a
 * region code and a service-level guid. It can travel in an Android Parcel or as JSON.
 * writeToParcel and CREATOR must handle the fields in the same order, and serviceLevelGuid
 * defaults to an empty string when it is not supplied.
 */
package com.newrelic.domain.homescreen.servicelevel

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ServiceLevelWidgetConfigState(
    val appWidgetId: Int,
    val userId: Long,
    val accountId: Long,
    val isStaging: Boolean,
    val regionCode: String,
    val serviceLevelGuid: String = "",
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appWidgetId)
        parcel.writeLong(userId)
        parcel.writeLong(accountId)
        // The Boolean goes into the Parcel as an Int, 1 or 0, and is read back as true for any
        // non-zero value.
        parcel.writeInt(if (isStaging) 1 else 0)
        parcel.writeString(regionCode)
        parcel.writeString(serviceLevelGuid)
    }

    companion object {

        const val ServiceLevelWidgetConfigStateKey = "ServiceLevelWidgetConfigStateKey"

        // Reads the fields in the order writeToParcel writes them.
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceLevelWidgetConfigState> = object : Parcelable.Creator<ServiceLevelWidgetConfigState> {
            // A null string read from the Parcel becomes an empty string, so regionCode and
            // serviceLevelGuid are never null.
            override fun createFromParcel(parcel: Parcel): ServiceLevelWidgetConfigState =
                ServiceLevelWidgetConfigState(parcel.readInt(), parcel.readLong(), parcel.readLong(), parcel.readInt() != 0,
                    parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int): Array<ServiceLevelWidgetConfigState?> = arrayOfNulls(size)
        }
    }
}
