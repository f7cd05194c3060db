/*
 * Holds one saved query: the account IDs it ran against, its creation time as text and the query
 * text. Every property is nullable and has a default, so any of them may be left out.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class NrqlQueryHistoryModel(
  val accountIds: List<Long>? = emptyList(),
  val createdAt: String? = null,
  val query: String? = null
) : Parcelable
