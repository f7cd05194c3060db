/*
 * Carries a comparison offset duration and its presentation, decoded by Moshi and parcelable.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Compare(
    val offset_duration: String? = null,
    val presentation: Presentation? = null
) : Parcelable
