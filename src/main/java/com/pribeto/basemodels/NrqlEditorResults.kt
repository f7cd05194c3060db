/*
 * Parcels a list of query result rows plus optional metadata. Each row is a nullable map from
 * string keys to values that go through the Parcel's generic value encoding. writeToParcel and
 * CREATOR walk the same layout: the row count, then for each row a presence flag, an entry count
 * and the key/value pairs, then a metadata flag and the metadata itself.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class NrqlEditorResults(
    var results: Array<MutableMap<String, Any?>?> = arrayOf(),
    var metadata: ApiModelMetadata? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrqlEditorResults> =
            object : Parcelable.Creator<NrqlEditorResults> {
                override fun createFromParcel(parcel: Parcel): NrqlEditorResults {
                    // The array is sized from the row count written first, and each slot is then
                    // filled in order, so a row written as null stays null at the same index.
                    val parsedResults = arrayOfNulls<MutableMap<String, Any?>?>(parcel.readInt())
                    parsedResults.forEachIndexed { idx, _ ->
                        parsedResults[idx] = if (parcel.readInt() == 0) null else {
                            val size = parcel.readInt()
                            // LinkedHashMap keeps keys in the order they were read, which is the
                            // order the writer's map yielded them. For example, a row written as
                            // count then name comes back with count first.
                            LinkedHashMap<String, Any?>(size).apply {
                                for (i in 0 until size) {
                                    this[parcel.readString()!!] =
                                        parcel.readValue(NrqlEditorResults::class.java.classLoader)
                                }
                            }
                        }
                    }
                    return NrqlEditorResults(
                        parsedResults,
                        if (parcel.readInt() == 0) null else ApiModelMetadata.CREATOR.createFromParcel(
                            parcel
                        )
                    )
                }

                override fun newArray(size: Int): Array<NrqlEditorResults?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(results.size)
        for (idx in results.indices) {
            val result = results[idx]
            if (result == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(result.size)
                for (entry in result.entries) {
                    parcel.writeString(entry.key)
                    parcel.writeValue(entry.value)
                }
            }
        }
        // Metadata comes after all rows, so it can only be read once every row has been consumed.
        if (metadata == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            metadata!!.writeToParcel(parcel, flags)
        }
    }
}
