package com.newrelic.widget.ui.view.chart.markdown

import markdownparcel.MarkdownViewDataCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.widget.ui.view.HeaderView
import io.noties.markwon.Markwon

object MarkdownView {

    @Keep
    data class Data(

        val markwon: Markwon? = null,
        val markdownSource: String? = null,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val exceptionMessage: String? = null

    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Data> = MarkdownViewDataCreator()
        }

        override fun describeContents(): Int {

            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            // writeValue records a type tag, so null is allowed; the renderer is not a type
            // Parcel can marshal, so null is written in its place.
            dest.writeValue(null)
            dest.writeString(markdownSource)
            dest.writeInt(if (isLoading) 1 else 0)
            dest.writeInt(if (isDetail) 1 else 0)
            // The header is written inline here, so the CREATOR must read it at this same
            // position.
            headerData.writeToParcel(dest, flags)
            dest.writeString(exceptionMessage)
        }
    }
}
