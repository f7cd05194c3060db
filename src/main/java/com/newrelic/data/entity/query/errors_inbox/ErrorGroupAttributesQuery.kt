/*
 * Fetches categorical attribute breakdowns for one error group through a single GraphQL request
 * that asks for two aliased aiProfileAnalysis breakdowns: one for the caller's data type and one
 * for ErrorTrace. Both use the same filter and time window. getHttpResult builds the variables and
 * sends the query through the service inside HttpRetry.retryCall(3). It then decodes the body with
 * a Moshi adapter into the nested Response classes and returns a map keyed by the two aliases. An
 * exception from sending or from parsing is logged and returned as HttpResult.Error instead of
 * being thrown.
 */
package com.newrelic.data.entity.query.errors_inbox

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.quabedor.response.ResponseAttributeBreakdown
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okio.BufferedSource

class ErrorGroupAttributesQuery(val service: QuabedorServiceV2, private val moshi: Moshi) {

    companion object {
        private val QUERY = """
          query ErrorGroupDetailProfilesQuery(
                ${'$'}trace_breakdown:AiProfileAnalysisAttributeBreakdownInput!
                ${'$'}error_breakdown:AiProfileAnalysisAttributeBreakdownInput!
                  ${'$'}accountId:Int!
              ) {
                actor {
      account(id: ${'$'}accountId) {
      TransactionTrace: aiProfileAnalysis {
        attributeBreakdown(
          breakdown:${'$'}trace_breakdown) {
          attributes {
            ... on AiProfileAnalysisCategoricalAttributeDetails {
              attributeName
              distribution {
                bins {
                  label
                  observedCount
                }
                totalCount
                otherValuesCount
              }
            }
          }
        }
      }
      ErrorTrace: aiProfileAnalysis {
        attributeBreakdown(
          breakdown:${'$'}error_breakdown) {
          attributes {
            ... on AiProfileAnalysisCategoricalAttributeDetails {
              attributeName
              distribution {
                bins {
                  label
                  observedCount
                }
                totalCount
                otherValuesCount
              }
            }
          }
        }
      }
      }
      }
    }""".flatten()

        /**
         * Variables for [QUERY].
         */
        data class Variables(
            val accountId: Long,
            val trace_breakdown: AiProfileAnalysisAttributeBreakdownInput,
            val error_breakdown: AiProfileAnalysisAttributeBreakdownInput
        ) : QueryVariables()
        /**
         * Describes one breakdown request: dataType picks the event type, filter holds the
         * condition string built in getHttpResult, and timeWindow bounds the data.
         */
        data class AiProfileAnalysisAttributeBreakdownInput(
            val dataType: String,
            val filter: String,
            val timeWindow: TimeWindowInput
        )

        data class TimeWindowInput(
            val startTime: Long,
            val endTime: Long,
        )

}

/**
 * newBuilder copies the injected Moshi, so adding NumberClassAdapter here leaves the shared
 * instance unchanged; the adapter is built once per query object.
 */
private val adapter: JsonAdapter<Response> = moshi.newBuilder()
    .add(NumberClassAdapter)
    .build()
    .adapter(Response::class.java)

    suspend fun getHttpResult(
        accountId: Long,
        errorGroupGuid: String,
        metricSource: String,
        metricNrql: String,
        time: NRTime?,
        capability: ProductFeatures,
        feature: Feature
    ): HttpResult<Map<String, ResponseAttributeBreakdown?>> {
        val httpResult = try {
            // Headers and query are built inside the retried block, so each attempt builds them
            // again.
            HttpRetry.retryCall(3) {
                val queryHeaders =
                    KotlinHelpers.buildQueryHeaders(
                        capability,
                        feature,
                    )
                // Both breakdowns get the same filter, for example guid abc and metricNrql x > 1
                // give entityGuid='abc' AND x > 1. A null time, or a null since or until date,
                // sends 0 for that bound.
                val query = NerdQuery(
                    query = QUERY,
                    variables = Variables(
                        accountId = accountId,
                        trace_breakdown = AiProfileAnalysisAttributeBreakdownInput(dataType = metricSource, filter = "entityGuid='${errorGroupGuid}' AND ${metricNrql}", timeWindow = TimeWindowInput(
                            startTime = time?.sinceDate?.time ?: 0,
                            endTime = time?.untilDate?.time ?: 0,
                        )),
                        error_breakdown = AiProfileAnalysisAttributeBreakdownInput(dataType = "ErrorTrace", filter = "entityGuid='${errorGroupGuid}' AND ${metricNrql}", timeWindow = TimeWindowInput(
                            startTime = time?.sinceDate?.time ?: 0,
                            endTime = time?.untilDate?.time ?: 0,
                        ))
                    )
                )
                service.queryAsyncCrossAccount(queryHeaders, query)
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            return HttpResult.Error(e)
        }

        try {
            // toResponse can return null, for example when the body is a JSON null; the null-safe
            // chains below then produce a Success whose two values are null.
            val response = httpResult.source().`toResponse`()
            // Any non-empty errors list returns Error even when data is also present; a null
            // response or a missing errors list passes this check.
            if (response?.errors.isNullOrEmpty().not())
                return HttpResult.Error(Exception("ErrorGroupAttributesQuery response is null"))
            // The map always holds both keys, TransactionTrace and ErrorTrace, with a null value
            // for any breakdown the response lacks.
            return HttpResult.Success(
                mapOf(
                    Pair(
                        "TransactionTrace",
                        response?.data?.actor?.account?.transactionTrace?.attributeBreakdown
                    ),
                    Pair(
                        "ErrorTrace",
                        response?.data?.actor?.account?.errorTrace?.attributeBreakdown
                    )
                )
            )
        } catch (e: Exception) {
            // Parsing failures such as IOException or malformed JSON end here and are logged and
            // returned the same way as request failures.
            NRLogger.logError(TAG, e)
            return HttpResult.Error(e)
        }
    }

    /**
     * Convert a [BufferedSource] into a [Response] object using the [adapter].
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? = adapter.fromJson(this)


    /**
     * Mirrors the JSON shape; every field defaults to null, so missing keys decode without
     * failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null,
    ){

        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account? = null,
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    @Json(name = "ErrorTrace") val errorTrace: ErrorTrace? = null,
                    @Json(name = "TransactionTrace") val transactionTrace: TransactionTrace? = null,
                ) {
                    @JsonClass(generateAdapter = true)
                    data class ErrorTrace(
                        val attributeBreakdown: ResponseAttributeBreakdown? = null
                    )
                    @JsonClass(generateAdapter = true)
                    data class TransactionTrace(
                        val attributeBreakdown: ResponseAttributeBreakdown? = null
                    )
                }
            }
        }
    }

}
