/*
 * Holds one group's entity count, its entities and a Group carrying domainType, with every
 * property defaulting to null when absent.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseGroupedEntitiesResult(
  val count: Int? = null,
  val entities: List<ResponseEntity?>? = null,
  val group: Group? = null
) {
  @JsonClass(generateAdapter = true)
  data class Group(
    val domainType: String? = null
  )
}
