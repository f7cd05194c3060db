/*
 * Immutable nested model of an attribute breakdown: each attribute holds a distribution of
 * labelled bins with observed counts, plus an other-values count and a total count. Every property
 * is nullable and defaults to null, so JSON with missing keys still builds an instance.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonClass

  @JsonClass(generateAdapter = true)
  data class ResponseAttributeBreakdown(
    val attributes: List<Attribute>? = null,
  ) {
    @JsonClass(generateAdapter = true)
    data class Attribute(
        val attributeName: String? = null,
        val distribution: Distribution? = null,
      ) {
        @JsonClass(generateAdapter = true)
        data class Distribution(
            val bins: List<Bin>? = null,
            val otherValuesCount: Int? = null,
            val totalCount: Int? = null,
          ) {
            @JsonClass(generateAdapter = true)
            data class Bin(
                val label: String? = null,
                val observedCount: Int? = null,
              )
          }
      }
  }
