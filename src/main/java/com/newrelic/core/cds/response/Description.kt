/*
 * Holds optional singular and plural strings, both defaulting to null, parcelable and
 * Moshi-serializable.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Description(
    val singular: String? = null,
    val plural: String? = null
) : Parcelable
