/*
 * Parcelable response holding an untyped error value, written raw to Parcels, and optional
 * ActorData.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class TagResponse(
    val error: @RawValue Any?,
    val data: ActorData? = null
) : Parcelable
