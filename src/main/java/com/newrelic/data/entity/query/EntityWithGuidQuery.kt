/*
 * Fetches one entity by its guid by sending a fixed GraphQL query through the service, then parses
 * the raw response body into the nested Response, Data and Actor wrappers. getHttpResult builds
 * the request headers from the ProductFeatures for the entity detail feature and runs the call
 * inside HttpRetry.retryCall with times = 3. It then reads the body source with this class's own
 * Moshi adapter and unwraps data.actor.entity. Any missing level becomes an empty ResponseEntity,
 * and any exception is logged and returned as HttpResult.Error rather than thrown.
 */
package com.newrelic.data.entity.query

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.quabedor.response.ResponseEntity
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource
import graphql.QueryVariables

/** Calls service for given guid and returns an associated entity on success */
class EntityWithGuidQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi,
) {
    companion object {
        /**
         * The query text is flattened once, when the companion is initialized, and every instance
         * shares it. The ${"$"} sequence writes a literal dollar sign, so $entityGuid stays a
         * GraphQL variable instead of becoming Kotlin string interpolation.
         */
        private val query =
            """            query EntityWithGuidQuery(
              ${"$"}entityGuid: EntityGuid!
            ) {
  actor {
    entity(guid:  ${"$"}entityGuid) {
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
     * Derives a new Moshi from the injected one with NumberClassAdapter added, so the shared
     * instance is left unchanged. The Response adapter is built once per EntityWithGuidQuery.
     */
    private val adapter: JsonAdapter<Response> =
        moshi
            .newBuilder()
            .add(NumberClassAdapter)
            .build()
            .adapter(Response::class.java)

    suspend fun getHttpResult(
        guid: String,
        capability: ProductFeatures,
    ): HttpResult<ResponseEntity> =
        try {
            // Network failures escaping the retry helper are caught by the surrounding catch and
            // returned as an Error.
            val result =
                HttpRetry.retryCall(times = 3) {
                    service.queryAsyncCrossAccount(
                        headers =
                            capability.buildQueryHeaders(
                                feature = Feature.EXPLORER_ENTITY_DETAIL,
                            ),
                        body =
                            NerdQuery(
                                query = query,
                                variables = Variables(guid),
                            ),
                    )
                }

            // fromJson returns null when the body is JSON null, and the safe calls on the next
            // line absorb that case.
            val response = result.source().toResponse()
            // The errors list is not consulted here, so a body that carries only errors still
            // yields Success holding an empty ResponseEntity.
            val data = response?.data?.actor?.entity ?: ResponseEntity()
            HttpResult.Success(data)
        } catch (e: Exception) {
            TAG.let { NRLogger.logError(it, e) }
            HttpResult.Error(e)
        }

    /**
     * This extension is declared as a member, so it needs an EntityWithGuidQuery in scope to reach
     * the instance adapter.
     */
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)

    /**
     * The property name entityGuid must match the $entityGuid variable declared in the query, or
     * the server will not bind the guid.
     */
    data class Variables(
        private val entityGuid: String,
    ) : QueryVariables()

    /**
     * Every field is nullable with a null default, so a body missing any level still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null,
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entity: ResponseEntity? = null,
            )
        }
    }
}
