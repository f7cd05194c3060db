/*
 * Parcelable state for a view showing unsupported content, holding header data, loading and detail
 * flags, and an optional exception message.
 */
package com.newrelic.widget.ui.view

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UnsupportedViewData(
    var headerData: HeaderView.Data = HeaderView.Data(),
    val isLoading: Boolean = false,
    val isDetail: Boolean = false,
    val exceptionMessage: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Header fields are written inline through their own writeToParcel, with no class name. Each
     * flag follows as 1 or 0, then the message; for example, isLoading true and isDetail false
     * write 1 then 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        headerData.writeToParcel(parcel, flags)
        parcel.writeInt(if (isLoading) 1 else 0)
        parcel.writeInt(if (isDetail) 1 else 0)
        parcel.writeString(exceptionMessage)
    }

    override fun toString(): String {
        return "Data(headerData=" + headerData + ", isLoading=" + isLoading + ", isDetail=" + isDetail +
            ", exceptionMessage=" + exceptionMessage + ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsupportedViewData> =
            UnsupportedDataCreator()
    }
}
