/*
 * Parcelable pairing of a name with the list of aggregation methods to apply to it.
 */
package com.pribeto.basemodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AggregationBody(
        var name: String = "",
        var aggregation_method: List<String> = emptyList()
) : Parcelable
