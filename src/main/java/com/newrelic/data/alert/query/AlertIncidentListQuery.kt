/*
 * Fetches one page of alert incidents for an account by sending a two-level NRQL query through
 * QuabedorServiceV2 and turning the JSON reply into Result objects. getHttpResult builds the query
 * from the time window, filters, search text and paging values, runs it inside
 * HttpRetry.retryCall(3), parses the body with responseAdapter and passes it to convert. Several
 * NRQL columns arrive as JSON text, so convert decodes them with the Moshi adapters held as fields
 * and writes the decoded values back into each Result's mutable fields. An exception from any step
 * is logged and returned as HttpResult.Error rather than thrown.
 */
package com.newrelic.data.alert.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.NrqlQueries
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import okio.BufferedSource

/**
 * The adapters are built once from the injected Moshi and reused by every convert call.
 */
class AlertIncidentListQuery(
    private val moshi: Moshi,
    val service: QuabedorServiceV2
) {
    private val responseAdapter = moshi.adapter(Response::class.java)
    /**
     * These adapters decode columns whose values are themselves JSON text; only convert uses them.
     */
    private val entitiesAdapter = moshi.adapter(Entity::class.java)
    private val accumulationsAdapter = moshi.adapter(Accumulations::class.java)
    private val annotationsAdapter = moshi.adapter(Annotations::class.java)
    private val labelsAdapter = moshi.adapter(Labels::class.java)
    /**
     * The title and description columns hold a JSON array of strings, and convert keeps only its
     * first entry.
     */
    private val stringArrayAdapter =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    /**
     * Each level of the path is null-safe, so a reply missing data, actor, account, nrql or
     * results gives an empty list. Results are changed in place and the same instances are
     * returned. Because title and description are overwritten with decoded text, calling convert
     * twice on the same Response would try to parse plain text as JSON.
     */
    fun convert(results: Response?): List<Response.Data.Actor.Account.Nrql.Result> {
        return results
            ?.data
            ?.actor
            ?.account
            ?.nrql
            ?.results?.map {
                // For example, a title column of ["CPU high","disk"] becomes CPU high.
                it.title = stringArrayAdapter.fromJson(it.title)?.firstOrNull().toString()
                // The nullable JSON columns are parsed only when present; a null column leaves the
                // matching object field null.
                it.entityObject = if (it.entities != null) entitiesAdapter.fromJson(it.entities) else null
                it.annotationsObject = if (it.annotations != null) annotationsAdapter.fromJson(it.annotations) else null
                it.description = it.description?.let { description ->
                    stringArrayAdapter.fromJson(description)?.firstOrNull().toString()
                }
                it.labelsObject = if (it.labels != null) labelsAdapter.fromJson(it.labels) else null
                it.accumulationsObject = if (it.accumulations != null) accumulationsAdapter.fromJson(it.accumulations) else null
                it
            } ?: emptyList()
    }

    /**
     * since and until bound createdAt in both query levels, and offset is inserted as text. The
     * search text is emptied to null when blank, so no LIKE clause is added. Backslashes are
     * doubled before quotes are escaped: O'Brien becomes O\'Brien, and an input of \' becomes
     * \\\', so a user backslash cannot cancel the added escape.
     */
    suspend fun getHttpResult(accountId: Long, searchText: String?, priorityFilters: List<String>?, stateFilters: List<String>?, since: Long, until: Long, offset: String?, pageSize: Int): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> {
        return try {
            // The whole query is built inside the retried block, so every attempt rebuilds it
            // before calling the service.
            val result = HttpRetry.retryCall(3) {
                val requestId = NrqlQueries.buildNrqlQuery(QUERY, 15)
                // Escape quotes so the search text stays inside the NRQL string literal
                val searchTextFilterValue = searchText?.let { if (it.isNotEmpty()) it else null }
                    ?.replace("\\", "\\\\")
                    ?.replace("'", "\\'")
                // For example, ["HIGH","LOW"] becomes 'HIGH','LOW'. A null or empty list leaves
                // the value null, and the outer query then falls back to all four priorities, or
                // to 'CREATED' for state.
                val priorityValue = priorityFilters?.takeIf { it.isNotEmpty() }?.joinToString(",") { "'$it'" }
                val stateValue = stateFilters?.takeIf { it.isNotEmpty() }?.joinToString(",") { "'$it'" }
                val staticEventTypesValue = listOf("NrAiInternalIncident")
                // Faceting on incidentId collapses the events for each incident into one row.
                val groupByClause = listOf("incidentId")
                val whereClause = """
                    |createdAt >= $since AND 
                    |createdAt <= $until
                """.trimMargin()
                // The aliases must match the Result property names, because the generated adapters
                // map columns to properties by those names. max picks the newest time values, and
                // latest picks the most recent value of each other field.
                val selectClause = """
        max(createdAt) as createdAt,
        max(timestamp) as realTimestamp,
        latest(priority) as priority,
        latest(state) as state,
        latest(accumulations.sources) as sources,
        latest(annotations.title) as title,
        latest(annotations.description) as description,
        max(closedAt) as closedAt,
        latest(triggerEvent) as triggerEvent,
        max(updatedAt) as updatedAt,
        latest(nrAccountId) as nrAccountId,
        latest(labels) as labels,
        latest(annotations) as annotations,
        latest(accumulations) as accumulations,
        latest(entitiesData.entities) as entities,
        latest(dataMLModules) as dataMLModules,
        latest(totalViolations) as totalViolations,
        max(triggeredAt) as triggeredAt,
        latest(isIint) as isIint,
        latest(labels.violationId) as violationIds"""
                // The inner query caps the grouped incidents at 2000, so the outer filters and
                // paging only ever see those rows.
                val nrqlQuery = Nrql(
                    selectClause,
                    from = staticEventTypesValue,
                    where = whereClause,
                    facet = groupByClause,
                    limit = "2000",
                    orderBy = "max(createdAt)"
                )

                // The outer query filters the grouped rows, sorts them newest first and pages
                // through them. For example, pageSize 25 with offset "50" returns rows 51 to 75 of
                // the filtered set, and a null offset returns the first page.
                val query = """
                      FROM ($nrqlQuery) 
                        SELECT * 
                        WHERE 
                          (`status` != 'MERGED' 
                          AND `priority` IN (${priorityValue ?: "'HIGH','MEDIUM','CRITICAL','LOW'"}) 
                          AND `state` IN (${stateValue ?: "'CREATED'"}))
                          ${searchTextFilterValue?.let { "AND (title LIKE '%$it%' OR entities LIKE '%$it%')" } ?: ""}
                        SINCE $since 
                        UNTIL $until 
                        ORDER BY createdAt DESC 
                        LIMIT $pageSize 
                        ${offset?.let { "OFFSET $it" } ?: ""}
                      """.trimIndent().flatten()

                // The account id and the finished query text become the request variables.
                val variables = NrqlQueries.nrqlVariablesFromString(
                    accountId,
                    query
                )
                // The headers tag the request with the product and the incident-list feature.
                val headers = buildQueryHeaders(PRODUCT, QuerySource.Feature.INCIDENT_LIST)
                service.queryAsyncCrossAccount(headers, NerdQuery(requestId, variables))
            }
            // A body that parses to null still ends up as an empty Success list through convert.
            return HttpResult.Success(convert(result.source().toResponse()))
        } catch (e: Exception) {
            // Parse failures and any failure that escapes the retry block both end here.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * The nesting mirrors the reply path data.actor.account.nrql.results. errors is decoded but
     * not read by convert.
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
                val account: Account? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>? = null
                    ) {
                        /**
                         * The String columns hold raw JSON until convert fills the matching Object
                         * fields. createdAt, incidentId, state, triggerEvent and the other
                         * non-null properties without defaults must appear in every row, or the
                         * generated adapter throws and the call returns an Error.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(val accumulations: String?,
                                          val annotations: String?,
                                          var annotationsObject: Annotations?,
                                          val closedAt: Long?,
                                          val createdAt: Long,
                                          val dataMLModules: String?,
                                          var description: String?,
                                          val entities: String?,
                                          var entityObject: Entity?,
                                          val incidentId: String,
                                          val isIint: Boolean,
                                          val labels: String?,
                                          val nrAccountId: Long,
                                          val priority: String?,
                                          val realTimestamp: Long,
                                          val sources: String?,
                                          val state: String,
                                          val timestamp: Long,
                                          var title: String,
                                          val totalViolations: Int,
                                          val triggerEvent: String,
                                          val triggeredAt: Long,
                                          val updatedAt: Long,
                                          val violationIds: String?,
                                          var labelsObject: Labels?,
                                          var accumulationsObject: Accumulations?)
                    }
                }
            }
        }
    }

    /**
     * Decoded from the entities column. id, name and type are all required.
     */
    @JsonClass(generateAdapter = true)
    data class Entity(
        val id: String,
        val name: String,
        val type: String
    )

    @JsonClass(generateAdapter = true)
    data class Accumulations(
        val origin: List<String>? = null,
        val source: List<String>? = null
    )

    /**
     * Keys that are absent decode to empty lists rather than null.
     */
    @JsonClass(generateAdapter = true)
    data class Annotations(
        val degradationStartTime: List<String>? = emptyList(),
        val violationEndTime: List<String>? = emptyList()
    )

    /**
     * Decoded from the labels column. Every key is optional text.
     */
    @JsonClass(generateAdapter = true)
    data class Labels(
        val accountId: String? = null,
        val aggregationKey: String? = null,
        val conditionFamilyId: String? = null,
        val conditionId: String? = null,
        val entityDomainId: String? = null,
        val entityId: String? = null,
        val entityName: String? = null,
        val entityType: String? = null,
        val nrIncidentId: String? = null,
        val originalAccountId: String? = null,
        val policyId: String? = null,
        val priority: String? = null,
        val targetId: String? = null,
        val violationId: String? = null,
        val violationUuid: String? = null
    )

    /**
     * Declared as a member extension, so it can only be used inside this class, where
     * responseAdapter is in scope.
     */
    fun BufferedSource.toResponse(): Response? = responseAdapter.fromJson(this)

    companion object {
        /**
         * QUERY is passed as the name to NrqlQueries.buildNrqlQuery, and PRODUCT goes into the
         * request headers.
         */
        private const val QUERY = "IncidentListQuery"
        private val PRODUCT = ProductFeatures.AIOPS
    }
}
