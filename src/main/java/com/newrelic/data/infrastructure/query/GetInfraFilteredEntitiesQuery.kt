/*
 * Holds the text of a search query over infrastructure host entities and a Moshi adapter for the
 * JSON reply. The adapter is built from a copy of the injected Moshi with NumberClassAdapter
 * added, so the shared instance is unchanged. It decodes into the nested Response classes. Every
 * field in those classes is nullable with a null default, so any level missing from the reply
 * decodes as null.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Queries QuabeDor for Infra Hosts with passed in queries.
 */
class GetInfraFilteredEntitiesQuery(
    private val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    companion object {
        /**
         * In this raw string, ${"$"} produces a literal dollar sign for the GraphQL variable,
         * because a bare $query would be read as a Kotlin template. Results are sorted by
         * ALERT_SEVERITY, and fields are selected only for InfrastructureHostEntityOutline
         * entities.
         */
        private const val queryString = """query InfraFilteredEntitySearch(${"$"}query: String!){
  actor {
    entitySearch(sortBy: ALERT_SEVERITY, query: ${"$"}query) {
      results {
        entities {
           ... on InfrastructureHostEntityOutline {
            guid
            name
            domain
            reporting
            tags {
              key
              values
            }
            type
            alertSeverity
            accountId
          }
        }
      }
    }
  }
}"""

        private val defaultFacets: List<String> = listOf("entityGuid")
    }

    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    /**
     * errors sits beside data, so a single reply can carry both data and error messages.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<Error>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entitySearch: EntitySearch? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class EntitySearch(
                    val results: Results? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Results(
                        val entities: List<Entity>? = null
                    ) {
                        /**
                         * The property names mirror the eight fields selected in the
                         * InfrastructureHostEntityOutline fragment; accountId is read as a Long.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val accountId: Long? = null,
                            val alertSeverity: String? = null,
                            val domain: String? = null,
                            val guid: String? = null,
                            val name: String? = null,
                            val reporting: Boolean? = null,
                            val tags: List<Tag>? = null,
                            val type: String? = null
                        ) {
                            /**
                             * Each tag pairs one key with its list of values, matching the tags {
                             * key values } selection.
                             */
                            @JsonClass(generateAdapter = true)
                            data class Tag(
                                val key: String? = null,
                                val values: List<String>? = null
                            )
                        }
                    }
                }
            }
        }

        // Only message is kept from each entry in the reply's errors array, and any other keys in
        // an entry are skipped.
        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String? = null
        )
    }
}
