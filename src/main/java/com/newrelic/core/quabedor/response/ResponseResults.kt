/*
 * Holds a list of entities together with nextCursor and totalCount, each null when absent from the
 * JSON.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseResults(
  val entities: List<ResponseEntity>? = null,
  val nextCursor: String? = null,
  val totalCount: Int? = null
)
