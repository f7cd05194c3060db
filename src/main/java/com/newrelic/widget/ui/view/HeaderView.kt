/*
 * Inflates the chart header layout into this RelativeLayout and fails fast if either of its two
 * text views is absent. The nested Data class carries the header's title and time window across a
 * Parcel as two nullable strings.
 */
package com.newrelic.widget.ui.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.viewbinding.ViewBindings
import com.newrelic.widget.R

class HeaderView : RelativeLayout {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.merge_chart_header, this)
        // Both header text views are required in the inflated layout
        val missingId = when {
            ViewBindings.findChildViewById<TextView>(this, 2131362500) == null -> 2131362500
            ViewBindings.findChildViewById<TextView>(this, 2131362501) == null -> 2131362501
            else -> 0
        }
        if (missingId != 0) {
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    @Keep
    data class Data(var title: String? = null, var timeWindow: String? = null) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the title, then the time window; any reader of this parcel, including one reading
         * UnsupportedViewData, must take the strings in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(timeWindow)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Data> = HeaderDataCreator() as Parcelable.Creator<Data>
        }
    }
}
