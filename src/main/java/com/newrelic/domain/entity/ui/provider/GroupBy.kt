/*
 * A parcelable group-by option that wraps a key set result, with an optional display label and a
 * selected flag; equality rests on the key alone.
 */
package com.newrelic.domain.entity.ui.provider

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.core.quabedor.response.KeySetResult

class GroupBy(
    val prettyLabel: String? = null,
    val keySet: KeySetResult,
    val selected: Boolean = false
) : Parcelable {
    /**
     * Falls back to the key set's key when prettyLabel is null or empty, so prettyLabel "" with
     * key "osName" yields "osName".
     */
    fun getLabel(): String {
        if (prettyLabel.isNullOrEmpty()) return keySet.key
        return prettyLabel
    }

    /**
     * Two options are equal when their key set keys match, so prettyLabel and selected are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != GroupBy::class.java) return false

        other as GroupBy

        return keySet.key == other.keySet.key
    }

    override fun hashCode(): Int {
        return keySet.hashCode()
    }

    override fun toString(): String {
        return "GroupBy(prettyLabel=$prettyLabel, keySet=$keySet, selected=$selected)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (label, key set, then selected as 1 or 0) must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prettyLabel)
        parcel.writeParcelable(keySet, flags)
        parcel.writeInt(if (selected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupBy> = object : Parcelable.Creator<GroupBy> {
            override fun createFromParcel(parcel: Parcel): GroupBy {
                return GroupBy(
                    parcel.readString(),
                    parcel.readParcelable<KeySetResult>(GroupBy::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<GroupBy?> {
                return arrayOfNulls(size)
            }
        }
    }
}
