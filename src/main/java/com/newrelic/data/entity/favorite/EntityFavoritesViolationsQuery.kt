/*
 * Builds a GraphQL query for the alert violations and tags of a set of entity guids. The query is
 * sent through QuabedorServiceV2.queryAsyncCrossAccount inside HttpRetry.retryCall(3). The reply
 * is parsed with a Moshi adapter that also has NumberClassAdapter registered. getHttpResult is the
 * entry point: it calls toRequest, which wraps getQuery's text in a NerdQuery, then feeds the
 * response source to toResponse and unwraps data.actor.entities. The nested Response classes
 * mirror that JSON path.
 */
package com.newrelic.data.entity.favorite

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.ResponseEntity
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import okio.BufferedSource
import app.util.KotlinHelpers

/**
 * Fetches recent alert violations and tags for the given entity guids through the cross-account
 * QuabeDor service.
 */
class EntityFavoritesViolationsQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Built from a derived Moshi builder, so NumberClassAdapter applies to this parse while the
     * moshi instance passed in stays unchanged.
     */
    private val adapter: JsonAdapter<Response> = moshi
        .newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    /**
     * The violation window ends now and starts 1800000 ms, that is 30 minutes, earlier. Guids are
     * joined as quoted strings, so [a, b] becomes ["a","b"].
     */
    fun getQuery(guids: List<String>): String =
        """{ 
    actor {
    entities(guids: ["${guids.joinToString("\",\"")}"]) {
      ... on AlertableEntity {
        alertViolations(endTime: ${System.currentTimeMillis()}, startTime: ${System.currentTimeMillis() - 1800000}) {
          level
          violationId
          violationUrl
          openedAt
          label
          closedAt
          alertSeverity
        }
      }
      tags {
        key
        values
      }
      guid
    }
  }
}
"""

    suspend fun getHttpResult(accountIds: List<Long>, guids: List<String>): HttpResult<List<ResponseEntity>> {
        return try {
            val httpResult =
                HttpRetry.retryCall(3) {
                    service.queryAsyncCrossAccount(
                        headers = KotlinHelpers.buildQueryHeaders(
                            product = ProductFeatures.EXPLORER,
                            feature = Feature.EXPLORER_VIOLATIONS
                        ),
                        body = toRequest(guids)
                    )
                }
            // A null parse or a missing entities list yields Success with an empty list, not an
            // Error. use closes the source after parsing.
            val response = httpResult.source().use { toResponse(it) }?.data?.actor?.entities ?: emptyList()
            HttpResult.Success(data = response)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(throwable = e)
        }
    }

    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    fun toRequest(guids: List<String>): NerdQuery = NerdQuery(query = getQuery(guids))

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val entities: List<ResponseEntity>? = null
            )
        }
    }

    companion object
}
