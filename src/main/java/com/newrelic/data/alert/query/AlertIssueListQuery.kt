/*
 * Builds a two-level NRQL query over NrAiInternalIssue, sends it through QuabedorServiceV2 inside
 * HttpRetry.retryCall(3), parses the JSON body into nested Response records, then rewrites each
 * result's title and entities fields. getHttpResult drives the flow: the companion's toRequest
 * builds the NerdQuery, toResponse parses the body with responseAdapter, and convert reshapes the
 * parsed results in place. Any exception in request or parsing is logged and returned as
 * HttpResult.Error, while a failure inside convert yields an empty list instead. The three
 * adapters are created from the injected Moshi when the object is constructed and are shared by
 * every call.
 */
package com.newrelic.data.alert.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.features.ProductFeatures
import graphql.QueryVariables
import java.io.IOException
import okio.BufferedSource
import app.util.KotlinHelpers

/**
 * Holds no per-request state, so one instance can serve repeated page loads with different filters
 * and offsets.
 */
class AlertIssueListQuery(private val moshi: Moshi, val service: QuabedorServiceV2) {

    suspend fun getHttpResult(
        accountId: Long,
        offset: String?,
        since: Long,
        until: Long,
        pageSize: Int,
        priorityFilters: List<String>,
        stateFilters: List<String>,
        searchClause: String?,
        entityId: String?
    ): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> {
        try {
            // The headers and the request are built inside the retried block, so each attempt
            // rebuilds them from the same arguments.
            val httpResponse = HttpRetry.retryCall(3) {
                val headers = KotlinHelpers.buildQueryHeaders(ProductFeatures.AIOPS, QuerySource.Feature.ISSUE_LIST)
                service.queryAsyncCrossAccount(
                    headers,
                    toRequest(
                        accountId,
                        offset,
                        since,
                        until,
                        pageSize,
                        priorityFilters,
                        stateFilters,
                        searchClause,
                        entityId
                    )
                )
            }
            // The body is parsed and converted before HttpResult.Success is built, so a malformed
            // body reaches the catch below rather than a Success.
            return HttpResult.Success(data = convert(toResponse(httpResponse.source())))
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            return HttpResult.Error(e)
        }
    }

    /**
     * Replaces the JSON-array text in title and entities with display strings, mutating the
     * existing Result objects and returning them. For example, title "[\"CPU high\",\"x\"]"
     * becomes "CPU high", and entities "[{\"name\":\"a\"},{\"name\":\"b\"}]" becomes "a, b". A
     * null entities value becomes "". If any single result fails to parse, the whole list becomes
     * empty.
     */
    fun convert(results: Response?): List<Response.Data.Actor.Account.Nrql.Result> {
        return try {
            if (results?.data?.actor?.account?.nrql?.results != null) {
                results?.data?.actor?.account?.nrql?.results!!.map { result ->
                    val fixedTitle = stringArrayAdapter.fromJson(result.title).orEmpty().firstOrNull() ?: ""
                    result.title = fixedTitle
                    val fixedEntities = result.entities?.let { entities ->
                        entitiesAdapter.fromJson(entities).orEmpty().joinToString(separator = ", ") { it.name }
                    } ?: ""
                    result.entities = fixedEntities
                    result
                }
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            emptyList()
        }
    }

    /**
     * Returns null when the body is the JSON literal null, and throws when the JSON does not match
     * Response.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return responseAdapter.fromJson(source)
    }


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
                val account: Account
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>
                    ) {
                        /**
                         * Property names match the aliases in the inner select, and title and
                         * entities hold raw JSON text until convert runs. Selected columns with no
                         * property here, such as acknowledgedAt, are not mapped.
                         */
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val accumulations: String?,
                            val activatedAt: Long?,
                            val annotations: String?,
                            val closedAt: Long?,
                            val createdAt: Long,
                            val dataMLModules: String?,
                            val description: String?,
                            var entities: String?,
                            val incidentIds: String?,
                            val incidentIdsEventId: String?,
                            val isCorrelated: Boolean,
                            val issueId: String,
                            val labels: String?,
                            val nrAccountId: Long,
                            var priority: String?,
                            val realTimestamp: Long,
                            val sources: String?,
                            val state: String,
                            var status: String,
                            val timestamp: Long,
                            var title: String,
                            val totalIncidents: Long,
                            val triggerEvent: String,
                            val updatedAt: Long,
                        )
                    }
                }
            }
        }
    }

    /**
     * Only each entity's name is read, and convert uses it to build the joined entities text.
     */
    @JsonClass(generateAdapter = true)
    data class Entity(val name: String)

    /**
     * The account id and the final NRQL string are passed as the variables of the account NRQL
     * QuabeDor query.
     */
    data class Variables(private val id: Long, private val nrql: String) : QueryVariables()

    companion object {
        /**
         * The inner query groups issues by issueId and keeps the latest or maximum value of each
         * column, for up to 2000 facets within the createdAt window. The outer query reads those
         * rows, drops MERGED issues, applies the optional filters and pages with limit and offset,
         * newest first.
         */
        fun toRequest(
            accountId: Long,
            offset: String?,
            since: Long,
            until: Long,
            pageSize: Int,
            priorityFilters: List<String>,
            stateFilters: List<String>,
            searchClause: String?,
            entityId: String?
        ): NerdQuery {
            // A null entityId gives an empty clause, so the inner where clause holds only the time
            // range.
            val entityClause = entityId?.let { "AND (entitiesData.ids LIKE '%$it%')" } ?: ""
            val innerNrql = Nrql(
                select = "max(createdAt) as createdAt, max(timestamp) as realTimestamp, latest(priority) as priority, latest(state) as state, latest(accumulations.sources) as sources, latest(annotations.title) as title, latest(annotations.description) as description, max(closedAt) as closedAt, latest(triggerEvent) as triggerEvent, max(updatedAt) as updatedAt, latest(nrAccountId) as nrAccountId, latest(labels) as labels, latest(annotations) as annotations, latest(accumulations) as accumulations, latest(entitiesData.entities) as entities, latest(dataMLModules) as dataMLModules, latest(status) as status, latest(isCorrelated) as isCorrelated, latest(incidentIds) as incidentIds, latest(incidentIdsEventId) as incidentIdsEventId, max(activatedAt) as activatedAt, latest(totalIncidents) as totalIncidents, max(acknowledgedAt) as acknowledgedAt, max(unAcknowledgedAt) as unAcknowledgedAt ",
                from = listOf(
                    "NrAiInternalIssue"
                ),
                where = "createdAt >= $since AND createdAt <= $until $entityClause",
                facet = listOf("issueId"),
                limit = "2000",
                orderBy = "max(createdAt)",
            )
            // The *_CLAUSE_KEY placeholders are replaced below with the selected filters
            val outerNrql = Nrql(
                from = listOf("( $innerNrql )"),
                where = "(`status` != 'MERGED' PRIORITY_CLAUSE_KEY STATE_CLAUSE_KEY SEARCH_CLAUSE_KEY)",
                since = since.toString(),
                until = until.toString(),
                limit = pageSize.toString(),
                offset = offset,
                orderBy = "createdAt DESC",
            ).toString()
            // Each placeholder is replaced on the result of the previous step, and an empty filter
            // replaces it with "", so no placeholder text is left in the final query. For example,
            // ["CRITICAL","HIGH"] becomes AND `priority` IN ('CRITICAL','HIGH').
            val filteredNrqlQuery = if (priorityFilters.isNotEmpty()) {
                val fullPriority = "AND `priority` IN (" + (priorityFilters.joinToString(separator = ",") {
                    "'${it}'"
                }) + ")"
                outerNrql.replace("PRIORITY_CLAUSE_KEY", fullPriority)
            } else {
                outerNrql.replace("PRIORITY_CLAUSE_KEY", "")
            }
            val filteredStateNrqlQuery = if (stateFilters.isNotEmpty()) {
                val fullState = "AND `state` IN (" + (stateFilters.joinToString(separator = ",") {
                    "'${it}'"
                }) + ")"
                filteredNrqlQuery.replace("STATE_CLAUSE_KEY", fullState)
            } else {
                filteredNrqlQuery.replace("STATE_CLAUSE_KEY", "")
            }
            // A null or empty search removes the placeholder, while other text is escaped and
            // matched as a substring of either title or entities.
            val filteredQueryNrqlQuery = if (!searchClause.isNullOrEmpty()) {
                val escapedSearch = escapeNrql(searchClause)
                filteredStateNrqlQuery.replace(
                    "SEARCH_CLAUSE_KEY",
                    " AND (title LIKE '%" + escapedSearch + "%' OR entities LIKE '%" + escapedSearch + "%') "
                )
            } else {
                filteredStateNrqlQuery.replace("SEARCH_CLAUSE_KEY", "")
            }
            // The final NRQL and the account id are carried together in Variables.
            return NerdQuery(
                query = NerdQuery.nrqlQuery,
                variables = Variables(
                    id = accountId,
                    nrql = filteredQueryNrqlQuery
                )
            )
        }

        // Escapes user text placed inside a single-quoted NRQL string
        private fun escapeNrql(value: String): String {
            // Backslashes are doubled before quotes are escaped, so the backslash added before
            // each quote is not doubled again; for example, it's becomes it\'s and a\b becomes
            // a\\b.
            return value.replace("\\", "\\\\").replace("'", "\\'")
        }
    }

    /**
     * Property initializers run at construction even though they are declared after the methods
     * that use them.
     */
    private val responseAdapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)
    /**
     * Parses the title column, which arrives as JSON array text.
     */
    private val stringArrayAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
    /**
     * Parses the entities column, which is JSON array text of objects, into Entity values.
     */
    private val entitiesAdapter: JsonAdapter<List<Entity>> =
        moshi.adapter<List<Entity>>(Types.newParameterizedType(List::class.java, Entity::class.java))
}
