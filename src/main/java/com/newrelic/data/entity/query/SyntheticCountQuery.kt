/*
 * Declares the nested response shape data.actor.entitySearch.results.entities, where each entity
 * has a guid, a name and an optional alertSeverity, and builds the Moshi adapter that parses it.
 */
package com.newrelic.data.entity.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

public class SyntheticCountQuery(
  private val service: QuabedorServiceV2,
  private val moshi: Moshi
) {
  /**
   * A derived Moshi with NumberClassAdapter added, so every adapter resolved while parsing
   * Response can use it; the moshi passed in is left unchanged.
   */
  private val adapter: JsonAdapter<Response> = moshi.newBuilder()
      .add(NumberClassAdapter)
      .build()
      .adapter(Response::class.java)

  @JsonClass(generateAdapter = true)
  public data class Response(
    public val data: Data
  ) {
    @JsonClass(generateAdapter = true)
    public data class Data(
      public val actor: Actor
    ) {
      @JsonClass(generateAdapter = true)
      public data class Actor(
        public val entitySearch: EntitySearch
      ) {
        @JsonClass(generateAdapter = true)
        public data class EntitySearch(
          public val results: Results
        ) {
          @JsonClass(generateAdapter = true)
          public data class Results(
            public val entities: List<Item>
          ) {
            /**
             * alertSeverity is the only nullable field anywhere in this tree.
             */
            @JsonClass(generateAdapter = true)
            public data class Item(
              public val alertSeverity: String?,
              public val guid: String,
              public val name: String
            )
          }
        }
      }
    }
  }
}
