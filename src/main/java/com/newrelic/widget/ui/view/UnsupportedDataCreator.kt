package com.newrelic.widget.ui.view

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads an UnsupportedViewData in the order its writeToParcel writes it: the header, isLoading and
 * isDetail as 1/0 ints, then exceptionMessage.
 */
class UnsupportedDataCreator : Parcelable.Creator<UnsupportedViewData> {
    override fun createFromParcel(parcel: Parcel): UnsupportedViewData {
        val headerData = HeaderView.Data.CREATOR.createFromParcel(parcel)
        val isLoading = parcel.readInt() != 0
        val isDetail = parcel.readInt() != 0
        return UnsupportedViewData(headerData, isLoading, isDetail, parcel.readString())
    }

    override fun newArray(size: Int): Array<UnsupportedViewData?> = arrayOfNulls(size)
}
