/*
 * Holds a query's result data and an optional error of any shape. RawValue lets Parcelize write
 * the untyped error as a raw value, so at runtime it must be a type Parcel can write.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class NrqlEditorResponse(
  val data: NrqlQueryResultData,
  val error: @RawValue Any? = null
) : Parcelable
