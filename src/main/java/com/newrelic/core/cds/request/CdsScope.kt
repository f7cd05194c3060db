/*
 * Immutable, parcelable scope holding optional host and agent lists plus a language, all
 * defaulting to null and readable from JSON.
 */
package com.newrelic.core.cds.request

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CdsScope(val hosts: ArrayList<LegacyRealAgent>? = null,
                    val real_agent_ids: ArrayList<LegacyRealAgent>? = null,
                    val language: String? = null) : Parcelable
