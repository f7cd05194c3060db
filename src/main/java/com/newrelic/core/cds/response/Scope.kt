/*
 * Parcelable, JSON-mapped scope with optional host lists, agent lists and language, each
 * defaulting to null.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Scope(
    val hosts: List<RealAgent>? = null,
    val real_agent_ids: List<RealAgent>? = null,
    val language: String? = null

) : Parcelable
