/*
 * A Parcelable, Moshi-serialized wrapper around an optional Actor that is null when absent.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ActorData(
    val actor: Actor? = null
) : Parcelable
