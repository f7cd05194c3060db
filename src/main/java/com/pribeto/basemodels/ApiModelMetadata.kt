/*
 * Holds a chart-data response's account name, NRQL text and facet expressions, and moves them
 * through a Parcel. writeToParcel and CREATOR must keep the same field order: the two strings, a
 * presence flag, then the facet expressions as a string list.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

/**
 * The metadata block of a chart-data response: the account's name, the NRQL that ran and its
 * facets.
 */
data class ApiModelMetadata(
    val account_name: String? = null,
    val nrqlQuery: String? = null,
    val facet: List<Facet>? = null,
) : Parcelable {

    /**
     * Facet is not Parcelable itself, so only its expression crosses the Parcel.
     */
    data class Facet(val expression: String? = null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(account_name)
        parcel.writeString(nrqlQuery)
        val facet = facet
        if (facet == null) {
            // The 0/1 flag lets a null facet list come back as null and an empty list come back as
            // empty.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeStringList(facet.map { it.expression })
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiModelMetadata> = object : Parcelable.Creator<ApiModelMetadata> {
            // Fields are read in write order, and each restored expression is wrapped again in a
            // Facet.
            override fun createFromParcel(parcel: Parcel): ApiModelMetadata = ApiModelMetadata(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.createStringArrayList()?.map { Facet(it) },
            )

            override fun newArray(size: Int): Array<ApiModelMetadata?> = arrayOfNulls(size)
        }
    }
}
