/*
 * Defines a GraphQL query that looks up the teams owning one entity, and the nested classes its
 * JSON reply is read into. The query takes one $entityGuid and follows inbound OWNS relationships,
 * filtered to domain EXT and type TEAM, back to each source entity's guid and name. The reply
 * classes mirror that path from data down to TeamEntity, with every level nullable and defaulting
 * to null. adapter decodes a whole reply through Moshi with NumberClassAdapter added.
 */
package com.newrelic.data.entity.query.teams

import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

/**
 * Runs RelatedTeamEntityQuery against QuabedorServiceV2 and decodes the reply into Response.
 */
class RelatedTeamEntityQuery(
    private val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * Built from a derived Moshi, so NumberClassAdapter is registered only for this adapter and
     * the injected moshi keeps its own adapters unchanged.
     */
    private val adapter: JsonAdapter<Response> = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    /**
     * Either data or errors may be absent or null, and each list may hold null entries, so readers
     * must check every level on the way down to TeamEntity.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError?>? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entities: List<Entity?>? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Entity(
                    val relatedEntities: RelatedEntities? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class RelatedEntities(
                        val results: List<Result?>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val source: Source? = null
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class Source(
                                val entity: TeamEntity? = null
                            ) {
                                /**
                                 * guid and name default to empty text rather than null, but both
                                 * still accept an explicit null.
                                 */
                                @JsonClass(generateAdapter = true)
                                data class TeamEntity(
                                    val guid: String? = "",
                                    val name: String? = ""
                                ) {
                                    // Reported under the query's field name "entity".
                                    override fun toString(): String = "Entity(guid=$guid, name=$name)"
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * In the raw string ${'$'} yields a literal dollar sign, so the variable reads
         * $entityGuid. The inline fragment on TeamEntityOutline fills guid and name only when the
         * source entity has that type.
         */
        private val query = """query RelatedTeamEntityQuery(
  ${'$'}entityGuid: EntityGuid!){
    actor {
      entities(guids: [${'$'}entityGuid]) {
        relatedEntities(
          filter: {direction: INBOUND, relationshipTypes: {include: OWNS}, entityDomainTypes: {include: {domain: "EXT", type: "TEAM"}}}
        ) {
          results {
            source {
              entity {
                ... on TeamEntityOutline {
                  guid
                  name
                }
              }
            }
          }
        }
      }
    }
  }""".flatten()
    }
}
