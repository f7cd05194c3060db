/*
 * Fetches the service level indicators of one entity, looked up by guid, through a GraphQL entity
 * search over the QuabeDor service, and parses the reply into nested Moshi data classes.
 * getHttpResult builds a NerdQuery from the companion's query text and a Variables object, and
 * runs the cross-account call inside HttpRetry.retryCall(3). It reads the body through toResponse
 * and walks data.actor.entitySearch.results. Every field in the Response tree is nullable and
 * defaults to null, so keys missing from the JSON decode to null. Any exception is logged and
 * returned as HttpResult.Error.
 */
package com.newrelic.data.entity.query

import graphql.QueryVariables
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okio.BufferedSource

/**
 * The service is exposed publicly, while moshi is used only to build the adapter below.
 */
class ServiceLevelQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {

    /**
     * Built once per instance from a copy of the given Moshi with NumberClassAdapter added;
     * newBuilder leaves the passed-in Moshi's adapter set unchanged.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    companion object {
        // Writing ${'$'} puts a literal dollar sign in the text, so $query and $sortBy reach the
        // server as GraphQL variables and are not read as Kotlin string templates. The field names
        // selected here line up by name with the Response classes, so any field added to one must
        // be added to the other or it stays null.
        private val query = """query ServiceLevelQuery(
${'$'}query: String
${'$'}sortBy: [EntitySearchSortCriteria]
){
           actor {
  entitySearch(query: ${'$'}query, sortBy: ${'$'}sortBy) { results {
      entities { guid serviceLevel { indicators {
      ... on ServiceLevelIndicator {
        id name description createdAt entityGuid guid events {
          account { id name }
          validEvents { from where select { attribute function threshold } }
          goodEvents { from where select { attribute function threshold } }
          badEvents { from where select { attribute function threshold } } }
          resultQueries { goodEvents { nrql } indicator { nrql } validEvents { nrql } }
          objectives { description name target resultQueries { attainment { nrql } } timeWindow { rolling { count unit } } }
      } } }
  } } }
}   
}""".flatten()
    }

    /**
     * The capability map goes to queryAsyncCrossAccount as given. The guid is placed in the search
     * string unchanged, so guid "ABC" becomes domain = 'EXT' AND type = 'SERVICE_LEVEL' AND id IN
     * ('ABC'), sorted by ALERT_SEVERITY, then NAME, then MOST_RELEVANT.
     */
    suspend fun getHttpResult(guid: String, capability: Map<String, String>): HttpResult<Response.Data.Actor.EntitySearch.Results> {
        return try {
            // The lambda rebuilds the NerdQuery each time retryCall invokes it, and body is
            // whatever the last call returned; source() is read only after retryCall has finished.
            val body = HttpRetry.retryCall(3) {
                // The search string takes the guid inside a single-quoted IN list and limits
                // matches to domain EXT and type SERVICE_LEVEL. It is used as a QuabeDor entity
                // search query, not as NRQL.
                service.queryAsyncCrossAccount(
                    capability, NerdQuery(
                        query,
                        Variables(
                            query = "domain = 'EXT' AND type = 'SERVICE_LEVEL' AND id IN ('$guid')",
                            sortBy = listOf("ALERT_SEVERITY", "NAME", "MOST_RELEVANT")
                        )
                    )
                )
            }
            // A null at any step, from an empty body decoded as JSON null down to a missing
            // results object, gives Success with an empty Results whose entities is null. The
            // errors list is never checked here, so a reply carrying only GraphQL errors still
            // counts as Success.
            HttpResult.Success(toResponse(body.source())?.data?.actor?.entitySearch?.results ?: Response.Data.Actor.EntitySearch.Results())
        } catch (e: Exception) {
            // Failures from the retried call and decoding errors from toResponse both end here, so
            // callers see every failure as HttpResult.Error and never as a thrown exception.
            NRLogger.logError(this.TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Returns null when the JSON document is the literal null. Malformed or mistyped JSON throws
     * instead, and getHttpResult catches it.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * Serialized as the request's variables. The property names must match $query and $sortBy in
     * the query text, and sortBy keeps its list order.
     */
    @JsonClass(generateAdapter = true)
    data class Variables(
        val query: String,
        val sortBy: List<String>
    ) : QueryVariables()

    /**
     * Root of the reply. Data and errors may both be present, and getHttpResult reads only data.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null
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
                         * One matched entity. With a single guid in the IN list there is normally
                         * at most one, but the list shape allows any number.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val guid: String? = null,
                            val serviceLevel: ServiceLevel? = null
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class ServiceLevel(
                                val indicators: List<Indicator>? = null
                            ) {
                                /**
                                 * One indicator of the entity's service level. createdAt is
                                 * decoded as a Long and left unconverted. The indicator carries
                                 * its own guid and entityGuid, which can differ from the outer
                                 * Entity.guid.
                                 */
                                @JsonClass(generateAdapter = true)
                                data class Indicator(
                                    val createdAt: Long? = null,
                                    val description: String? = null,
                                    val entityGuid: String? = null,
                                    val events: Events? = null,
                                    val guid: String? = null,
                                    val id: String? = null,
                                    val name: String? = null,
                                    val objectives: List<Objective>? = null,
                                    val resultQueries: ResultQueries? = null
                                ) {
                                    /**
                                     * Groups the three event definitions under the account they
                                     * belong to. Any of them may be null when the server leaves it
                                     * out.
                                     */
                                    @JsonClass(generateAdapter = true)
                                    data class Events(
                                        val account: Account? = null,
                                        val badEvents: BadEvents? = null,
                                        val goodEvents: GoodEvents? = null,
                                        val validEvents: ValidEvents? = null
                                    ) {
                                        /**
                                         * Account id is decoded as an Int, so a value outside the
                                         * Int range fails the whole decode rather than just this
                                         * field.
                                         */
                                        @JsonClass(generateAdapter = true)
                                        data class Account(
                                            val id: Int? = null,
                                            val name: String? = null
                                        )

                                        /**
                                         * BadEvents, GoodEvents and ValidEvents have the same
                                         * fields but are separate types, each with its own Select.
                                         * Code that works on one kind cannot take the others
                                         * without conversion.
                                         */
                                        @JsonClass(generateAdapter = true)
                                        data class BadEvents(
                                            val from: String? = null,
                                            val select: Select? = null,
                                            val where: String? = null
                                        ) {
                                            /**
                                             * The selected attribute, the aggregate function name
                                             * and a numeric threshold, all optional as the query
                                             * returns them.
                                             */
                                            @JsonClass(generateAdapter = true)
                                            data class Select(
                                                val attribute: String? = null,
                                                val function: String? = null,
                                                val threshold: Double? = null
                                            )
                                        }

                                        /**
                                         * Same shape as BadEvents, filled from the goodEvents
                                         * selection.
                                         */
                                        @JsonClass(generateAdapter = true)
                                        data class GoodEvents(
                                            val from: String? = null,
                                            val select: Select? = null,
                                            val where: String? = null
                                        ) {
                                            @JsonClass(generateAdapter = true)
                                            data class Select(
                                                val attribute: String? = null,
                                                val function: String? = null,
                                                val threshold: Double? = null
                                            )
                                        }

                                        /**
                                         * Same shape as BadEvents, filled from the validEvents
                                         * selection.
                                         */
                                        @JsonClass(generateAdapter = true)
                                        data class ValidEvents(
                                            val from: String? = null,
                                            val select: Select? = null,
                                            val where: String? = null
                                        ) {
                                            @JsonClass(generateAdapter = true)
                                            data class Select(
                                                val attribute: String? = null,
                                                val function: String? = null,
                                                val threshold: Double? = null
                                            )
                                        }
                                    }

                                    /**
                                     * One objective of the indicator. target is a Double exactly
                                     * as the server sends it, and resultQueries here holds only
                                     * the attainment query.
                                     */
                                    @JsonClass(generateAdapter = true)
                                    data class Objective(
                                        val description: String? = null,
                                        val name: String? = null,
                                        val resultQueries: ObjectiveResultQueries? = null,
                                        val target: Double? = null,
                                        val timeWindow: TimeWindow? = null
                                    ) {
                                        /**
                                         * Named ObjectiveResultQueries to keep it apart from the
                                         * indicator-level ResultQueries, which has different
                                         * fields.
                                         */
                                        @JsonClass(generateAdapter = true)
                                        data class ObjectiveResultQueries(
                                            val attainment: Attainment? = null
                                        ) {
                                            @JsonClass(generateAdapter = true)
                                            data class Attainment(
                                                val nrql: String? = null
                                            )
                                        }

                                        /**
                                         * Only a rolling window is modelled, so timeWindow decodes
                                         * with rolling null when the server describes the window
                                         * any other way.
                                         */
                                        @JsonClass(generateAdapter = true)
                                        data class TimeWindow(
                                            val rolling: Rolling? = null
                                        ) {
                                            /**
                                             * count and unit come back as separate raw values;
                                             * unit stays a string and nothing here combines them
                                             * into a duration.
                                             */
                                            @JsonClass(generateAdapter = true)
                                            data class Rolling(
                                                val count: Int? = null,
                                                val unit: String? = null
                                            )
                                        }
                                    }

                                    /**
                                     * NRQL text the server builds for this indicator, returned as
                                     * strings for callers to run elsewhere. None of it is executed
                                     * here.
                                     */
                                    @JsonClass(generateAdapter = true)
                                    data class ResultQueries(
                                        val goodEvents: ResultGoodEvents? = null,
                                        val indicator: ResultIndicator? = null,
                                        val validEvents: ResultValidEvents? = null
                                    ) {
                                        /**
                                         * Holds the nrql text from resultQueries.goodEvents.
                                         */
                                        @JsonClass(generateAdapter = true)
                                        data class ResultGoodEvents(
                                            val nrql: String? = null
                                        )

                                        /**
                                         * Holds the nrql text from resultQueries.indicator.
                                         */
                                        @JsonClass(generateAdapter = true)
                                        data class ResultIndicator(
                                            val nrql: String? = null
                                        )

                                        /**
                                         * Holds the nrql text from resultQueries.validEvents.
                                         */
                                        @JsonClass(generateAdapter = true)
                                        data class ResultValidEvents(
                                            val nrql: String? = null
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
