/*
 * Runs one GraphQL query through QuabedorServiceV2 that fetches, for a single error group id, its
 * impacted-user count in a time window, its first and last seen versions, and optionally its
 * impacted users over a window that starts 30 days earlier. getHttpResult builds the query text
 * inside an HttpRetry block, then parses the response body with toResponse into the nested
 * Response types. The result is wrapped in HttpResult: Success carries the actor, or an empty
 * Actor when data or actor is absent; Error carries any exception other than cancellation.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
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
import app.features.ProductFeatures
import graphql.QueryVariables
import okio.BufferedSource
import app.util.KotlinHelpers
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Builds and runs the QuabeDor query for an error group's summary: impacted users, versions and,
 * optionally, users impacted since last month.
 */
class ErrorGroupSummaryQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * Built once per instance from a derived builder with NumberClassAdapter added, so the
     * injected Moshi itself is not changed.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    /**
     * The defaulted flag sits before required parameters, so a caller can omit it only by passing
     * time, capability and feature as named arguments.
     */
    suspend fun getHttpResult(
        errorGroupGuid: String,
        shouldShowImpactedSinceLastMonth: Boolean = true,
        time: NRTime?,
        capability: ProductFeatures,
        feature: Feature
    ): HttpResult<Response.Data.Actor> {
        return try {
            // Headers and query text are built inside the block given to retryCall, so each run of
            // the block builds them again.
            val responseBody = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(capability, feature)

                // Date.time is epoch milliseconds; a null time or a missing date gives 0L for that
                // bound.
                val startTime = time?.sinceDate?.time ?: 0L
                val endTime = time?.untilDate?.time ?: 0L

                // The aliases in the query text must match the Response field names exactly, or
                // those fields decode as null. The guid and both bounds are interpolated straight
                // into the text. For the optional part, a startTime of 1700000000000 gives a start
                // of 1700000000000 - 2592000000 = 1697408000000; a startTime of 0 gives
                // -2592000000.
                service.queryAsyncCrossAccount(
                    headers,
                    NerdQuery(
                        "query ErrorGroupSummary { actor { ${
                            with(StringBuilder()) {
                                append(
                                    "\n        details: zennoNo { \n            impactedUsers: errorGroups(filter: { ids: [\"$errorGroupGuid\"] } cursor: null timeWindow: { startTime: $startTime, endTime: $endTime }) { results { id usersImpacted { totalCount }}}\n            versions: errorGroup(id:\"$errorGroupGuid\") { firstSeenAt firstSeenVersions { name } lastSeenAt lastSeenVersions { name }}\n        }\n        "
                                )
                                if (shouldShowImpactedSinceLastMonth) {
                                    // Window starts 30 days (in milliseconds) before the selected start time
                                    append(
                                        "\n            impactedSinceLastMonth: zennoNo { \n              sinceLastMonth: errorGroups(filter: { ids: [\"$errorGroupGuid\"] } cursor: null timeWindow: { startTime: ${startTime - 2592000000L}, endTime: $endTime }) { results { id usersImpacted { totalCount }}}\n            }\n          "
                                    )
                                }
                                toString()
                            }
                        } } }".trimIndent(),
                        null
                    )
                )
            }

            // use closes the body source after parsing. A null Response, data or actor all become
            // Success(Actor()), whose fields are all null.
            HttpResult.Success(responseBody.source().use { toResponse(it) }?.data?.actor ?: Response.Data.Actor())
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being turned into an
            // HttpResult.Error.
            throw e
        } catch (e: Exception) {
            // Any other exception, from the service call, the retry helper or JSON parsing, is
            // logged and then returned as an Error value.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Returns null when the JSON is a literal null. Malformed or mismatched JSON throws, because
     * Moshi's JsonDataException extends IOException.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    /**
     * An empty companion, so the class has a companion object that extensions can attach to.
     */
    companion object

    /**
     * Every field is nullable with a null default, so keys missing from the JSON decode as null.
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
                val details: Details? = null,
                val impactedSinceLastMonth: ImpactedSinceLastMonth? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Details(
                    val impactedUsers: ImpactedUsers? = null,
                    val versions: Versions? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class ImpactedUsers(
                        val results: List<Result>? = null
                    ) {
                        /**
                         * Only id and usersImpacted.totalCount are requested per result, and that
                         * is all this type holds.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val id: String? = null,
                            val usersImpacted: UsersImpacted? = null
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class UsersImpacted(
                                val totalCount: Int? = null
                            )
                        }
                    }

                    /**
                     * firstSeenAt and lastSeenAt are decoded as raw Long values, with no
                     * conversion here.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Versions(
                        val firstSeenAt: Long? = null,
                        val firstSeenVersions: List<Version>? = null,
                        val lastSeenAt: Long? = null,
                        val lastSeenVersions: List<Version>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Version(
                            val name: String? = null
                        )
                    }
                }

                @JsonClass(generateAdapter = true)
                data class ImpactedSinceLastMonth(
                    val sinceLastMonth: SinceLastMonth? = null
                ) {
                    /**
                     * It has the same shape as ImpactedUsers but is a separate type, so a change
                     * to one is not applied to the other.
                     */
                    @JsonClass(generateAdapter = true)
                    data class SinceLastMonth(
                        val results: List<Result>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val id: String? = null,
                            val usersImpacted: UsersImpacted? = null
                        ) {
                            @JsonClass(generateAdapter = true)
                            data class UsersImpacted(
                                val totalCount: Int? = null
                            )
                        }
                    }
                }
            }
        }
    }
}
