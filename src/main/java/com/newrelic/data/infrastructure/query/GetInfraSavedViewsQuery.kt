/*
 * Fetches the saved views of one account: getHttpResult puts the account id into a query string,
 * sends it through service.queryAsync inside HttpRetry.retryCall, and parses the body with an
 * adapter built once per instance. The parsed Response tree mirrors the query's nesting, and
 * getHttpResult flattens it to the results list, returned as HttpResult.Success, or as
 * HttpResult.Error on any failure other than cancellation.
 */
package com.newrelic.data.infrastructure.query

import app.compose.helpers.ComposeHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * A QuabeDor query that loads only the fields needed to list the available infrastructure saved views.
 */
class GetInfraSavedViewsQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {
    /**
     * Every level and field is nullable, so a null or absent value anywhere in the JSON becomes
     * null here instead of stopping the parse.
     */
    @JsonClass(generateAdapter = true)
    data class Response(val data: Data?) {
        @JsonClass(generateAdapter = true)
        data class Data(val actor: Actor?) {
            @JsonClass(generateAdapter = true)
            data class Actor(val savedViews: SavedViews?) {
                @JsonClass(generateAdapter = true)
                data class SavedViews(val viewSearch: ViewSearch?) {
                    @JsonClass(generateAdapter = true)
                    data class ViewSearch(val results: List<Result>?) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val account: Account?,
                            val createdByUser: CreatedByUser?,
                            val favorite: Boolean?,
                            val filter: String?,
                            val id: String?,
                            val name: String?
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class Account(val id: Int?, val name: String?)

                            @JsonClass(generateAdapter = true)
                            data class CreatedByUser(val id: Int?, val name: String?)
                        }
                    }
                }
            }
        }
    }

    /**
     * Built once from a new builder of the given Moshi, with NumberClassAdapter passed in;
     * toResponse reuses it for every response body.
     */
    private val adapter = ComposeHelpers.buildLenientAdapter(
        moshi.newBuilder(),
        NumberClassAdapter,
        Response::class.java
    )

    /**
     * A missing level and a real empty result both give Success(emptyList()), so callers cannot
     * tell them apart; for example {"data":{"actor":null}} returns an empty Success.
     */
    suspend fun getHttpResult(accountId: Long): HttpResult<List<Response.Data.Actor.SavedViews.ViewSearch.Result>> {
        try {
            val response = HttpRetry.retryCall(3) {
                // accountId goes both to the call and into the query text, so accountId 42 puts
                // accounts: 42 into the viewSearch filter.
                service.queryAsync(
                    buildQueryHeaders(
                        ProductFeatures.INFRA,
                        QuerySource.Feature.INFRA_ENTITY_LIST
                    ), accountId, NerdQuery(
                        """
      {
        actor {
          savedViews {
            viewSearch(filter: { accounts: $accountId }) {
              results {
                account {
                  id
                  name
                }
                createdByUser {
                  id
                  name
                }
                favorite
                filter
                id
                name
              }
            }
          }
        }
      }        
      """.trimIndent()
                    )
                )
            }
            // use closes the body source whether parsing succeeds or throws, and a parse
            // IOException then reaches the Exception catch below.
            return HttpResult.Success(
                response.source().use { toResponse(it) }?.data?.actor?.savedViews?.viewSearch?.results?.toList()
                    ?: emptyList()
            )
        } catch (e: CancellationException) {
            // This catch must stay above the Exception catch, since CancellationException is
            // itself an Exception and would otherwise become an Error result.
            throw e
        } catch (e: Exception) {
            // Every other exception, from the request or from parsing, is logged and returned as Error.
            // Only cancellation reaches the caller as a throw.
            NRLogger.logError(this.TAG, e)
            return HttpResult.Error(e)
        }
    }

    /**
     * A null return is treated by getHttpResult as no saved views.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    companion object
}
