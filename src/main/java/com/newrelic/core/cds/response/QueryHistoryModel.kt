/*
 * Parcelable, Moshi-mapped record of one NRQL query; missing fields default to -1, "" and -1.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class QueryHistoryModel(

	val accountId: Int? = -1,

	val nrql: String? = "",

	val timestamp: Number? = -1
) : Parcelable
