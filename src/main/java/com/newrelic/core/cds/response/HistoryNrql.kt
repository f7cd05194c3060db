/*
 * Holds an optional list of query history entries, null by default, and is Parcelable.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HistoryNrql(

  val nrql: List<NrqlQueryHistoryModel>? = null
) : Parcelable
