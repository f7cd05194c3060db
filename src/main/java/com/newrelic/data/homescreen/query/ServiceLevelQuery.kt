/*
 * Fetches the service level indicators of one entity through a GraphQL entity search and decodes
 * them into nested nullable data classes. getHttpResult builds the request from three parts: the
 * companion query text, a Variables object holding the search string and sort order, and the URL
 * and headers from the inherited getGraphUrl and getHeaders. It sends the request through
 * HomeScreenService with retries. The body is decoded by responseAdapter into Response, narrowed
 * to the Results node, and wrapped in HttpResult. The adapter is built once per instance from the
 * injected Moshi and reused by every toResponse call.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.api.QuerySource
import com.newrelic.common.logError
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.data.homescreen.api.HomeScreenService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import graphql.QueryVariables
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import quabedor.query.NrqlRequestBuilder
import okio.BufferedSource

/**
 * The only state is the adapter, so one instance can serve repeated calls; service is public, but
 * within this class only getHttpResult calls it.
 */
class ServiceLevelQuery(
    private val moshi: Moshi,
    val service: HomeScreenService
) : NrqlRequestBuilder() {

    private val responseAdapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

    /**
     * Reads the body from source and yields null only when the JSON is the literal null. Malformed
     * JSON raises an IOException, and a value of the wrong type raises Moshi's unchecked
     * JsonDataException; getHttpResult catches both as Exception.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? = responseAdapter.fromJson(source)

    /**
     * Property names must stay in step with the query and sortBy variables declared in the
     * companion query text, since those declarations are what the values bind to.
     */
    data class Variables(
        private val query: String,
        private val sortBy: List<String>
    ) : QueryVariables()

    /**
     * Every property here and below is nullable with a null default, so a missing key decodes to
     * null instead of failing. Callers walk the tree with safe calls, as getHttpResult does down
     * to results.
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
                        val entities: List<Entity?>? = null
                    ) {
                        /**
                         * The entities list may be null and may also hold null elements; guid
                         * identifies the entity that the search matched.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Entity(
                            val guid: String? = null,
                            val serviceLevel: ServiceLevel? = null
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class ServiceLevel(
                                val indicators: List<Indicator?>? = null
                            ) {
                                /**
                                 * One indicator as selected by the inline fragment in the query.
                                 * An indicator that is not a ServiceLevelIndicator arrives with
                                 * none of these fields and decodes with every property null.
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
                                     * The three event groups share one shape, yet each declares
                                     * its own Select type, so one group's Select cannot be passed
                                     * where another's is expected.
                                     */
                                    @JsonClass(generateAdapter = true)
                                    data class Events(
                                        val account: Account? = null,
                                        val badEvents: BadEvents? = null,
                                        val goodEvents: GoodEvents? = null,
                                        val validEvents: ValidEvents? = null
                                    ) {
                                        @JsonClass(generateAdapter = true)
                                        data class Account(
                                            val id: Int? = null,
                                            val name: String? = null
                                        )

                                        @JsonClass(generateAdapter = true)
                                        data class BadEvents(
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
                                     * target is a Double, and timeWindow carries a rolling count
                                     * paired with a unit string, both kept exactly as the server
                                     * sends them.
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
                                         * attainment.nrql holds the NRQL text for this objective's
                                         * attainment; it is carried as a string and not run here.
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

                                        @JsonClass(generateAdapter = true)
                                        data class TimeWindow(
                                            val rolling: Rolling? = null
                                        ) {
                                            @JsonClass(generateAdapter = true)
                                            data class Rolling(
                                                val count: Int? = null,
                                                val unit: String? = null
                                            )
                                        }
                                    }

                                    /**
                                     * NRQL strings for the good-event, indicator and valid-event
                                     * series, kept as text; nothing in this class executes them.
                                     */
                                    @JsonClass(generateAdapter = true)
                                    data class ResultQueries(
                                        val goodEvents: ResultGoodEvents? = null,
                                        val indicator: ResultIndicator? = null,
                                        val validEvents: ResultValidEvents? = null
                                    ) {
                                        @JsonClass(generateAdapter = true)
                                        data class ResultGoodEvents(
                                            val nrql: String? = null
                                        )

                                        @JsonClass(generateAdapter = true)
                                        data class ResultIndicator(
                                            val nrql: String? = null
                                        )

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

        // A GraphQL error entry. getHttpResult reads only the first entry's message, and only when
        // data is null; locations, path and extensions are decoded but not read here.
        @JsonClass(generateAdapter = true)
        data class Error(
            val locations: List<Location?>? = null,
            val message: String? = null,
            val path: List<String?>? = null,
            val extensions: Extension? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Extension(
                val errorClass: String? = null
            )

            @JsonClass(generateAdapter = true)
            data class Location(
                val column: Int? = null,
                val line: Int? = null
            )
        }
    }

    /**
     * Returns Success with the Results node, or Error with the caught exception. It suspends on
     * the retried service call and reads the body only after a response arrives. accountId,
     * isStaging and regionCode pick the endpoint through getGraphUrl, the token pair goes into the
     * headers, and guid is the one entity id searched.
     */
    suspend fun getHttpResult(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
        guid: String
    ): HttpResult<Response.Data.Actor.EntitySearch.Results> {
        // Any exception but cancellation ends up here: a failure after the last retry, an IOException from reading
        // the body, or a decoding failure from Moshi. Each one is logged and returned as
        // HttpResult.Error, so callers never see a throw.
        return try {
            // Up to 3 attempts for the QuabeDor request
            val response = HttpRetry.retryCall(3) {
                // The lambda rebuilds the URL, headers and request body on every attempt. The
                // search string limits results to EXT domain SERVICE_LEVEL entities whose id
                // equals guid, and sortBy passes its three criteria in this order.
                service.query(
                    getGraphUrl(accountId, isStaging, regionCode),
                    getHeaders(accessToken, tokenType, ProductFeatures.SERVICE_LEVELS, QuerySource.Feature.SERVICE_LEVELS_WIDGET),
                    NerdQuery(
                        query,
                        Variables(
                            query = "domain = 'EXT' AND type = 'SERVICE_LEVEL' AND id IN ('$guid')",
                            sortBy = listOf("ALERT_SEVERITY", "NAME", "MOST_RELEVANT")
                        )
                    )
                )
            }
            // A body that parses to JSON null, or lacks any level from data down to results,
            // becomes an empty Results instead of an error. A GraphQL error reply with no data
            // ends as HttpResult.Error.
            val parsed = toResponse(response.source())
            val errors = parsed?.errors
            // For example, a body of {"data": null, "errors": [{"message": "denied"}]} throws
            // IOException("denied"), which the catch below turns into Error. When data is present,
            // errors are ignored and partial data succeeds. An empty errors list with no data also
            // succeeds, with empty Results. A null message yields an IOException whose message is
            // null.
            if (parsed?.data == null && !errors.isNullOrEmpty()) {
                throw IOException(errors.first().message)
            }
            // The fallback Results() has entities set to null, so callers must handle a null list
            // as well as null elements.
            val results = parsed?.data?.actor?.entitySearch?.results
                ?: Response.Data.Actor.EntitySearch.Results()
            HttpResult.Success(results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Logged under TAG before wrapping, so failures leave a trace even when the caller
            // ignores the returned Error.
            logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * The query text is shared by all instances and flattened once, when the companion
     * initializes. Each ${"$"} writes a literal dollar sign, because a bare $ followed by a name
     * in a raw string would start a Kotlin template. The selection set mirrors the Response tree:
     * a field added here needs a matching property there to be decoded, since Moshi skips unknown
     * keys.
     */
    companion object {
        // language=GraphQL
        private val query = """query ServiceLevelQuery(
${"$"}query: String
${"$"}sortBy: [EntitySearchSortCriteria]
){
           actor {
  entitySearch(query: ${"$"}query, sortBy: ${"$"}sortBy) { results {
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
}
