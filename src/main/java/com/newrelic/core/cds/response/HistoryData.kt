/*
 * Wraps an optional actor, null by default, serialized through Moshi and Parcelize.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class HistoryData(

  val actor: HistoryActor? = null
) : Parcelable
