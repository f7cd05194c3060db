/*
 * Holds the settings tied to an app widget id: user, account, staging flag, region code and query
 * time string. It can be packed into an Android Parcel and serialized by Moshi through a generated
 * adapter. Parcel fields are written and read in one fixed order.
 */
package com.newrelic.domain.homescreen.issue

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IssueWidgetConfigState(
    val appWidgetId: Int,
    val userId: Long,
    val accountId: Long,
    val isStaging: Boolean,
    val regionCode: String,
    val nrqlQueryTime: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in CREATOR.createFromParcel exactly;
     * reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(appWidgetId)
        parcel.writeLong(userId)
        parcel.writeLong(accountId)
        // The flag is stored as an int, 1 for true and 0 for false; reading treats only 1 as true.
        parcel.writeInt(if (isStaging) 1 else 0)
        parcel.writeString(regionCode)
        parcel.writeString(nrqlQueryTime)
    }

    companion object {
        const val IssueWidgetConfigStateKey = "IssueWidgetConfigStateKey"

        @JvmField
        val CREATOR: Parcelable.Creator<IssueWidgetConfigState> = object : Parcelable.Creator<IssueWidgetConfigState> {
            // Strings that come back null become empty strings through orEmpty, so the non-null
            // constructor parameters are always satisfied.
            override fun createFromParcel(parcel: Parcel): IssueWidgetConfigState =
                IssueWidgetConfigState(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() == 1,
                    parcel.readString().orEmpty(),
                    parcel.readString().orEmpty(),
                )

            override fun newArray(size: Int): Array<IssueWidgetConfigState?> = arrayOfNulls(size)
        }
    }
}
