/*
 * Holds the state a JSON chart view shows and makes it Parcelable; writeToParcel writes the fields
 * in a fixed order, and a reader must take them back in that same order.
 */
package com.newrelic.widget.ui.view.chart.json

import jsonparcel.JsonViewDataCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.widget.ui.view.HeaderView

object JsonView {

    @Keep
    data class Data(

        var json: String = "",
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val exceptionMessage: String? = null

    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Data> = JsonViewDataCreator()
        }

        override fun describeContents(): Int {

            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeString(json)
            // Booleans are written as ints: 1 for true, 0 for false.
            dest.writeInt(if (isLoading) 1 else 0)
            dest.writeInt(if (isDetail) 1 else 0)
            // The header writes its own fields inline, between the flags and the message.
            headerData.writeToParcel(dest, flags)
            // writeString accepts null, so an absent message survives the round trip.
            dest.writeString(exceptionMessage)
        }
    }
}
