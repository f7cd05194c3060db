/*
 * Parcelable tag key with an entity count, a label and a list of values, whose equality ignores
 * attributeType and the order of values. equals and hashCode agree, so instances behave correctly
 * in sets and maps. The parcel writes all five fields in order and the creator reads them back in
 * that order.
 */
package com.pribeto.basemodels.entityfilter

import android.os.Parcel
import android.os.Parcelable

data class NrpEntityFilterListResultsTagKeys(
        val entitiesCount: Int,
        val key: String,
        var label: String? = key,
        var values: List<String>? = emptyList(),
        var attributeType: String? = null
): Parcelable {
    override fun describeContents(): Int = 0
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        if(javaClass != other?.javaClass) {
            return false
        }
        other as NrpEntityFilterListResultsTagKeys
        if(entitiesCount != other.entitiesCount) {
            return false
        }
        if(key != other.key) {
            return false
        }
        if(label != other.label) {
            return false
        }
        // A null values list is compared as empty, so null and emptyList() are equal.
        @Suppress("NAME_SHADOWING")
        val values : List<String> = values ?: emptyList()
        @Suppress("NAME_SHADOWING")
        val other : List<String> = other.values ?: emptyList()
        // Mutual containsAll makes the comparison order-insensitive and ignores duplicates, so [a,
        // a, b] equals [b, a].
        return if(!values.containsAll(other)) {
            false
        } else if(!other.containsAll(values)) {
            false
        } else {
            true
        }
    }
    // attributeType is left out, as in equals; values are hashed as a set to match the order-independent equals
    override fun hashCode(): Int {
        // Example: entitiesCount 2 and a key hash of h give (62 + h) * 31 before the label is
        // added.
        var result = (entitiesCount * 31 + key.hashCode()) * 31
        result = (result + (label?.hashCode() ?: 0)) * 31
        return result + (values?.toSet()?.hashCode() ?: 0)
    }
    override fun writeToParcel(writer: Parcel, flags: Int) {
        writer.writeInt(entitiesCount)
        writer.writeString(key)
        writer.writeString(label)
        writer.writeStringList(values)
        writer.writeString(attributeType)
    }
    class Creator : Parcelable.Creator<NrpEntityFilterListResultsTagKeys> {
        override fun createFromParcel(reader: Parcel) = NrpEntityFilterListResultsTagKeys(
                entitiesCount = reader.readInt(),
                key = reader.readString()!!,
                label = reader.readString(),
                values = reader.createStringArrayList(),
                attributeType = reader.readString()
        )

        override fun newArray(size: Int): Array<NrpEntityFilterListResultsTagKeys?> = arrayOfNulls(size)
    }
    companion object {
        @JvmField val CREATOR = Creator()
    }
}
