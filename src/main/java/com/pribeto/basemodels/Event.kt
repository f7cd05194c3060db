/*
 * Carries a record of named columns, their units and rows of mixed values, plus an optional nested
 * Presentation, across Android Parcels. writeToParcel and Creator.createFromParcel must walk the
 * fields in the same order: name, scope, id, columns, units, data, then presentation. A Parcel
 * holds no field names, so reordering either side shifts every later read.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class Event(
    val name: String? = null,
    val scope: String? = null,
    val id: String? = null,
    val columns: List<String>? = null,
    val units: List<String>? = null,
    val data: List<List<Any?>>? = null,
    val presentation: Presentation? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(scope)
            writeString(id)
            writeStringList(columns)
            writeStringList(units)
            // Presence flag, row count, then each row's size followed by its values.
            val data = data
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For rows [[1, "a"], []] this writes 1, 2, then 2, 1, "a", then 0.
                writeInt(data.size)
                for (row in data) {
                    writeInt(row.size)
                    for (value in row) {
                        // writeValue tags each value with its type so readValue can rebuild it,
                        // and it accepts only types Parcel supports, so rows must hold such
                        // values.
                        writeValue(value)
                    }
                }
            }
            val presentation = presentation
            if (presentation == null) {
                writeInt(0)
                return
            }
            writeInt(1)
            // The nested object's bytes follow its flag directly, so Presentation.CREATOR must
            // read exactly what this writes.
            presentation.writeToParcel(this, flags)
        }
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel) = Event(
            name = parcel.readString(),
            scope = parcel.readString(),
            id = parcel.readString(),
            columns = parcel.createStringArrayList(),
            units = parcel.createStringArrayList(),
            data = if (parcel.readInt() == 0) {
                null
            } else {
                val rowCount = parcel.readInt()
                val rows = ArrayList<List<Any?>>(rowCount)
                repeat(rowCount) {
                    val valueCount = parcel.readInt()
                    val values = ArrayList<Any?>(valueCount)
                    repeat(valueCount) {
                        values.add(parcel.readValue(Event::class.java.classLoader))
                    }
                    rows.add(values)
                }
                rows
            },
            presentation = if (parcel.readInt() != 0) Presentation.CREATOR.createFromParcel(parcel) else null,
        )

        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }
}
