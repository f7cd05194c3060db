/*
 * Sends a GraphQL mutation that sets a synthetics monitor's status, then reads back the status the
 * server reports. changeStatus builds feature headers and a NerdQuery whose variables carry the
 * entity guid and the desired status. It sends the query through the service inside
 * HttpRetry.retryCall with a count of 3. It then parses the body with a Moshi adapter into the
 * nested Response types. The returned status string is mapped back onto the MonitorStatus enum,
 * which can also turn a status into an entity Tag.
 */
package com.newrelic.data.entity.query.synthetics

import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.entity.domain.Tag
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.capitalizingFirstLetter
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.util.Locale
import okio.BufferedSource

class MonitorStatusMutation(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    /**
     * Built once per instance from the injected Moshi, and toResponse reuses it for every body.
     */
    private val adapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

    /**
     * Returns Error when the body has no status. Any exception thrown here, from the call or from
     * parsing, is logged and returned as Error too.
     */
    suspend fun changeStatus(
        accountId: Long,
        entityGuid: String,
        desiredStatus: MonitorStatus
    ): HttpResult<MonitorStatus?> = try {
        val callRes = HttpRetry.retryCall(3) {
            val headers = KotlinHelpers.buildQueryHeaders(
                ProductFeatures.SYNTHETICS,
                QuerySource.Feature.SYNTHETICS_DETAIL
            )
            // Here query is the companion's mutation text, and the variables object supplies
            // values for its $guid and $status parameters.
            val query = NerdQuery(query = query, variables = MonitorStatusVariables(entityGuid, desiredStatus))
            service.queryAsyncCrossAccount(headers, query)
        }

        // A body that is not valid JSON makes the adapter throw, and the catch below turns that
        // into Error.
        val source = callRes.source()
        val monitorStatus = toResponse(source)
        // A missing data, monitor or status value (an answer with only errors) gives Error, with
        // the first error's message when there is one.
        monitorStatus?.data?.syntheticsUpdateMonitor?.status?.let { HttpResult.Success(MonitorStatus.fromString(it)) }
            ?: HttpResult.Error(Exception(monitorStatus?.errors?.firstOrNull()?.message ?: "No monitor status"))
    } catch (e: Exception) {
        NRLogger.logError(TAG, e)
        HttpResult.Error(e)
    }

    /**
     * Parses a whole body with the cached adapter; a top-level JSON null gives null, which
     * changeStatus reports as "No monitor status".
     */
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * Its fields are named like the $guid and $status parameters in the mutation text.
     */
    data class MonitorStatusVariables(
        private val guid: String,
        private val status: MonitorStatus
    ) : QueryVariables()

    /**
     * Each constant holds its own name as its status string.
     */
    enum class MonitorStatus(private val status: String) {
        MUTED("MUTED"),
        DISABLED("DISABLED"),
        ENABLED("ENABLED");

        companion object {
            /**
             * Case is ignored, and every other value, null included, falls to DISABLED: "enabled"
             * gives ENABLED, null gives DISABLED.
             */
            fun fromString(status: String?): MonitorStatus {
                return when (status?.uppercase(Locale.getDefault())) {
                    "MUTED" -> MUTED
                    "ENABLED" -> ENABLED
                    else -> DISABLED
                }
            }
        }

        // Lower-cases the status, for example muted for MUTED, then applies
        // capitalizingFirstLetter and stores the result under the monitorStatus key.
        fun convertToEntityTag(): Tag {
            return Tag("monitorStatus", listOf(status.lowercase().capitalizingFirstLetter()))
        }
    }

    companion object {
        /**
         * The dollar signs are escaped so that Kotlin keeps them as GraphQL variable markers and
         * not string templates, and the selection asks only for the resulting status.
         */
        private val query =
            "mutation( \$guid: EntityGuid!, \$status: SyntheticsMonitorStatus) { syntheticsUpdateMonitor (guid: \$guid, status: \$status) { status } }"
    }

    /**
     * Every field defaults to null, so a body with only errors, or only data, still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<Error>? = null,
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val syntheticsUpdateMonitor: SyntheticsUpdateMonitor? = null,
        ) {
            @JsonClass(generateAdapter = true)
            data class SyntheticsUpdateMonitor(
                val status: String? = null,
            )
        }

        /**
         * changeStatus reads only message, and only from the first entry; locations is parsed but
         * not read there.
         */
        @JsonClass(generateAdapter = true)
        data class Error(
            val locations: List<Location>? = null,
            val message: String? = null,
        ) {
            @JsonClass(generateAdapter = true)
            data class Location(
                val column: Int? = null,
                val line: Int? = null,
            )
        }
    }
}
