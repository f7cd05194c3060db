/*
 * Holds a trace record's first and last occurrence times, counts, values, message and identifiers.
 * The record is read from JSON with Moshi and flattened into an Android Parcel. writeToParcel
 * writes every property in declaration order, and CREATOR reads them back in that same order, so a
 * property added or moved must change both in step.
 */
package com.newrelic.data.entity.query

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EntityTrace(
    val firstOccurrence: Long,
    val lastOccurrence: Long?,
    val count: Number,
    val countFormatted: String?,
    val secondCount: Number?,
    val firstValue: String?,
    val secondValue: String?,
    val message: String?,
    val key: String,
    val id: String?,
    val occurrenceId: String? = null,
    val firstOccurrenceFormatted: String?,
    val lastOccurrenceFormatted: String?,
) : Parcelable {

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<EntityTrace> = object : Parcelable.Creator<EntityTrace> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel): EntityTrace = EntityTrace(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readSerializable() as Number,
                parcel.readString(),
                parcel.readSerializable() as Number?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            // Returns an array of nulls that the caller fills with instances.
            override fun newArray(size: Int): Array<EntityTrace?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(firstOccurrence)
        // presence flag, followed by the value when present
        if (lastOccurrence == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(lastOccurrence)
        }
        // Number itself is Serializable, so the concrete subtype of count survives the round trip
        // at the cost of Java serialization.
        dest.writeSerializable(count)
        dest.writeString(countFormatted)
        dest.writeSerializable(secondCount)
        dest.writeString(firstValue)
        dest.writeString(secondValue)
        dest.writeString(message)
        dest.writeString(key)
        dest.writeString(id)
        dest.writeString(occurrenceId)
        dest.writeString(firstOccurrenceFormatted)
        dest.writeString(lastOccurrenceFormatted)
    }
}
