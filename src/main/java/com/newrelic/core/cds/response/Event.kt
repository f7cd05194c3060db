/*
 * Holds optional name, scope, id, column and unit lists, rows of untyped values marked @RawValue
 * for parcelling, and a Presentation, all defaulting to null.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class Event(
    val name: String? = null,

    val scope: String? = null,

    val id: String? = null,

    val columns: List<String>? = null,

    val units: List<String>? = null,

    val data: List<List<@RawValue Any?>>? = null,

    val presentation: Presentation? = null
) : Parcelable
