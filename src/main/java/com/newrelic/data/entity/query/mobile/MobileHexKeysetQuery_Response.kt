/*
 * Declares the nested reply shape Response, Data, Actor, Account and NrdbQuery, ending in a
 * nullable list of KeySetResult. Every level is nullable, so a missing branch yields null.
 */
package com.newrelic.data.entity.query.mobile

import com.newrelic.core.quabedor.response.KeySetResult
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class `MobileHexKeysetQuery$Response`(
  val `data`: Data? = null
) {
  // String form uses the short name "Response"
  override fun toString(): String = "Response(data=" + `data` + ")"

  @JsonClass(generateAdapter = true)
  data class Data(
    val actor: Actor? = null
  ) {
    @JsonClass(generateAdapter = true)
    data class Actor(
      val account: Account? = null
    ) {
      @JsonClass(generateAdapter = true)
      data class Account(
          val nrql: NrdbQuery? = null
      ) {
        /**
         * Unlike the levels above it, results has no default value.
         */
        @JsonClass(generateAdapter = true)
        data class NrdbQuery(val results: List<KeySetResult>?)
      }
    }
  }
}
