/*
 * Holds issue counts by severity (critical, high, medium), a query time string, an update
 * timestamp and the account, user, staging flag and region they belong to. Moshi serializes it
 * through a generated adapter. It also travels in Android Parcels through a hand-written CREATOR
 * that reads fields back in the same order writeToParcel writes them.
 */
package com.newrelic.domain.homescreen.issue

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import annotations.ConfigCompanion
import com.squareup.moshi.JsonClass

/**
 * The three counts default to 0, isStaging to false and accountName to null; every other parameter
 * must be supplied by the caller.
 */
@Keep
@JsonClass(generateAdapter = true)
@ConfigCompanion
data class IssueWidgetData(
    val criticalCount: Int = 0,
    val highCount: Int = 0,
    val mediumCount: Int = 0,
    val nrqlTimeString: String,
    val updatedAtMillis: Long,
    val accountName: String? = null,
    val accountId: Long,
    val userId: Long,
    val isStaging: Boolean = false,
    val accountRegionCode: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order must mirror createFromParcel field by field; for example, the third int written is
     * mediumCount and must be the third int read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(criticalCount)
        parcel.writeInt(highCount)
        parcel.writeInt(mediumCount)
        parcel.writeString(nrqlTimeString)
        parcel.writeLong(updatedAtMillis)
        // accountName may be null and is written as such; it is the one string read back without
        // orEmpty, so a null survives the round trip.
        parcel.writeString(accountName)
        parcel.writeLong(accountId)
        parcel.writeLong(userId)
        parcel.writeInt(if (isStaging) 1 else 0)
        parcel.writeString(accountRegionCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssueWidgetData> = object : Parcelable.Creator<IssueWidgetData> {
            override fun createFromParcel(parcel: Parcel): IssueWidgetData =
                IssueWidgetData(
                    criticalCount = parcel.readInt(),
                    highCount = parcel.readInt(),
                    mediumCount = parcel.readInt(),
                    nrqlTimeString = parcel.readString().orEmpty(),
                    updatedAtMillis = parcel.readLong(),
                    accountName = parcel.readString(),
                    accountId = parcel.readLong(),
                    userId = parcel.readLong(),
                    isStaging = parcel.readInt() == 1,
                    accountRegionCode = parcel.readString().orEmpty(),
                )

            override fun newArray(size: Int): Array<IssueWidgetData?> = arrayOfNulls(size)
        }
    }
}
