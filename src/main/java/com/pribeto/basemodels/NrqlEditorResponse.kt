/*
 * Parcels a response that holds a required NrqlQueryResultData and an untyped error. The data goes
 * first, through its own writeToParcel, then the error as a generic value, and CREATOR reads them
 * back in the same order.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

data class NrqlEditorResponse(
    var data: NrqlQueryResultData,
    var error: Any? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NrqlEditorResponse> =
            object : Parcelable.Creator<NrqlEditorResponse> {
                override fun createFromParcel(parcel: Parcel): NrqlEditorResponse {
                    return NrqlEditorResponse(
                        NrqlQueryResultData.CREATOR.createFromParcel(parcel),
                        parcel.readValue(NrqlEditorResponse::class.java.classLoader))
                }

                override fun newArray(size: Int): Array<NrqlEditorResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // No presence flag is needed here, because writeValue records the value's type, null
        // included, and readValue restores it with this class's loader.
        parcel.writeValue(error)
    }
}
