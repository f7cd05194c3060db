/*
 * Wraps an optional query history, null by default, for JSON and Parcel use.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HistoryActor(

  val queryHistory: HistoryNrql? = null
) : Parcelable
