/*
 * Holds an optional grid position and size, which can be parcelled and read or written as JSON
 * through Moshi.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

@kotlinx.parcelize.Parcelize
@JsonClass(generateAdapter = true)
data class Layout(
    val column: Int? = null,
    val row: Int? = null,
    val width: Int? = null,
    val height: Int? = null
) : Parcelable
