/*
 * Fetches one entity by guid through a GraphQL query sent to the home screen service, and turns
 * the JSON reply into a tree of nullable data classes. getHttpResult builds the URL and headers
 * with the inherited request builder, sends the query text with the guid as its variable, parses
 * the body with this instance's Moshi adapter, and wraps the entity or the failure in HttpResult.
 * Coroutine cancellation is rethrown instead of being wrapped.
 */
package com.newrelic.data.homescreen.query

import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.data.homescreen.api.HomeScreenService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import quabedor.query.NrqlRequestBuilder
import graphql.QueryVariables
import okio.BufferedSource
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 *  Quabedor entity query with guid to homescreen service. The response is formatted specifically for the Homescreen's use-case.
 */
class HomescreenEntityWithGuidQuery(
    val service: HomeScreenService,
    private val moshi: Moshi
) : NrqlRequestBuilder() {

    companion object {
        /**
         * The ${'$'} escapes put a literal dollar sign in the text for the GraphQL variable,
         * because a bare one would start a Kotlin string template. The text is passed through
         * flatten once, in the companion, and shared by every instance.
         */
        private val query = """            query EntityWithGuidQuery(
              ${'$'}entityGuid: EntityGuid!
            ) {
  actor {
    entity(guid:  ${'$'}entityGuid) {
      accountId
      alertSeverity
      tags {
        key
        values
      }
      reporting
      summaryMetrics {
        name
        title
        value {
          unit
          ... on EntitySummaryMetricValue {
            unit
          }
          ... on EntitySummaryNumericMetricValue {
            numericValue
            unit
          }
          ... on EntitySummaryStringMetricValue {
            stringValue
            unit
          }
        }
      }
      domain
      guid
      name
      type
      entityType
      ... on BrowserApplicationEntity {
        agentInstallType
      }
      ... on ApmApplicationEntity {
        language
        applicationId
      }
    }
  }
}""".flatten()
    }

    /**
     * The adapter is built from a copy of the given Moshi made by newBuilder, so
     * NumberClassAdapter is added only here and the caller's Moshi is left unchanged.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        accessToken: String,
        tokenType: String,
        accountId: Long,
        isStaging: Boolean,
        regionCode: String,
        guid: String
    ): HttpResult<Response.Data.Actor.Entity> {
        return try {
            // Only an exception that escapes HttpRetry.retryCall, including parse failures and
            // GraphQL error replies further down, becomes HttpResult.Error.
            val response = HttpRetry.retryCall(3) {
                // The URL, the headers and the NerdQuery are all rebuilt inside the retried block,
                // so each attempt sends a fresh request.
                service.query(
                    getGraphUrl(accountId, isStaging, regionCode),
                    getHeaders(
                        accessToken,
                        tokenType,
                        ProductFeatures.EXPLORER,
                        QuerySource.Feature.ENTITY_DETAIL_WIDGET
                    ),
                    NerdQuery(query, Variables(guid))
                )
            }
            // A body with no data, actor or entity yields Success with an all-null Entity, unless
            // it carries GraphQL errors: such an error reply ends as HttpResult.Error.
            val parsed = response.source().toResponse()
            // When an entity is present, any errors in the reply are ignored and the call still
            // returns Success.
            val errors = parsed?.errors
            if (parsed?.data?.actor?.entity == null && !errors.isNullOrEmpty()) {
                // The IOException is caught by the generic catch below, so a reply such as
                // {"data":{"actor":{"entity":null}},"errors":[{"message":"m"}]} is logged and
                // returned as Error carrying "m".
                throw IOException(errors.first().message)
            }
            HttpResult.Success(parsed?.data?.actor?.entity ?: Response.Data.Actor.Entity())
        } catch (e: CancellationException) {
            // CancellationException is also an Exception, so without this rethrow the next catch
            // would turn a cancelled coroutine into an ordinary Error result.
            throw e
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * This is declared inside the class so it can reach the instance adapter. Moshi returns null
     * for a JSON null body and throws on malformed JSON, which getHttpResult turns into Error.
     */
    fun okio.BufferedSource.toResponse(): Response? {
        return adapter.fromJson(this)
    }

    /**
     * Data class that holds the response from a query.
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
                val entity: Entity? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Entity(
                    val accountId: Long? = null,
                    val alertSeverity: String? = null,
                    val domain: String? = null,
                    val entityType: String? = null,
                    val guid: String? = null,
                    val name: String? = null,
                    val reporting: Boolean? = null,
                    val summaryMetrics: List<SummaryMetric>? = null,
                    val tags: List<Tag>? = null,
                    val type: String? = null,
                    val language: String? = null,
                    val applicationId: String? = null,
                    val agentInstallType: String? = null
                ) {
                    /**
                     * name and title have no defaults, so a metric missing either one makes the
                     * generated adapter throw. That fails the whole parse.
                     */
                    @JsonClass(generateAdapter = true)
                    data class SummaryMetric(
                        val name: String,
                        val title: String,
                        val value: Value? = null
                    ) {
                        /**
                         * Value holds the fields of all three metric fragments in the query, so
                         * numericValue or stringValue is filled depending on the variant, and the
                         * other stays null.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Value(
                            val stringValue: String? = null,
                            val numericValue: Double? = null,
                            val unit: String? = null
                        )
                    }

                    /**
                     * key and values are required, so a tag without them fails the whole parse,
                     * the same way as SummaryMetric.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Tag(
                        val key: String,
                        val values: List<String>
                    )
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class Error(
            val message: String? = null
        )
    }

    /**
     * The property name entityGuid must match the $entityGuid variable declared in the query text.
     */
    data class Variables(
        val entityGuid: String
    ) : QueryVariables()
}
