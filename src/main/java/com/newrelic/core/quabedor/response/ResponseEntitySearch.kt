/*
 * Entity search result and its count, both defaulting to null, with a Moshi-generated adapter.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseEntitySearch(
  val results: ResponseResults? = null,
  val count: Int? = null
)
