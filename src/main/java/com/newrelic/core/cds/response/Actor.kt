/*
 * A Parcelable, Moshi-serialized holder for an optional Tagging value that is null when absent.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Actor(
    val tagging: Tagging? = null
) : Parcelable
