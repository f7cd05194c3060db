/*
 * Makes a Metric able to cross Android Parcel boundaries. writeToParcel writes name, scope, values
 * and units, then an optional presentation. CREATOR reads the same fields back in that order into
 * the constructor.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class Metric(
    var name: String? = null,
    var scope: String? = null,
    var values: List<String?>? = null,
    val units: String? = null,
    var presentation: Presentation? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Metric> = object : Parcelable.Creator<Metric> {
            override fun createFromParcel(parcel: Parcel): Metric {
                return Metric(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Presentation.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Metric?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(scope)
        // A null values list is written in a form that createStringArrayList on the read side
        // turns back into null.
        parcel.writeStringList(values)
        parcel.writeString(units)
        // Presentation is nested after a 0/1 presence flag. The reader checks the flag before
        // handing the parcel to Presentation.CREATOR, so both sides must keep this order.
        if (presentation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            presentation!!.writeToParcel(parcel, flags)
        }
    }
}
