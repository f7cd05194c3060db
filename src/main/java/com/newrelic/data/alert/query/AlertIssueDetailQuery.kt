/*
 * Fetches the latest record of one alert issue with a NRQL query sent through QuabedorServiceV2,
 * then decodes and reshapes the result rows. getHttpResult builds the headers and query body and
 * runs the call through HttpRetry.retryCall. It parses the body with the Moshi adapter and hands
 * the rows to convert. convert rewrites several fields that arrive as JSON text into usable
 * values, changing each Result in place, and getIssueLabelSet turns the labels JSON into text
 * lines and picks out an entity id. Failures are logged and become an empty list or
 * HttpResult.Error.
 */
package com.newrelic.data.alert.query

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.moshi.JsonParsingUtil
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.escapeForNrql
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import okio.BufferedSource

class AlertIssueDetailQuery(
    private val moshi: Moshi,
    val service: QuabedorServiceV2
) {
    /**
     * Adapters are built once per instance and reused for every response and row.
     */
    private val responseAdapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)
    private val stringArrayAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java))
    private val entitiesAdapter: JsonAdapter<List<Entity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Entity::class.java))

    /**
     * Builds one "key: value" line per label, ordered by each key spelled backwards. For example,
     * "accountId" ("dItnuocca") sorts before "entityId" ("dIytitne") because 't' < 'y'. That same
     * order puts entityId ahead of entityName, so the id is already known when entityName is
     * checked. With no labels, this returns empty text and a null id.
     */
    private fun getIssueLabelSet(issue: Response.Data.Actor.Account.Nrql.Result): IssueLabelSet {
        var labelSet = ""
        var entityId: String? = null
        issue.labels?.apply {
            val labelContent = JsonParsingUtil.toKeyValues(moshi, this)
            labelContent
                .toSortedMap(compareBy<String> { StringBuilder(it).reversed().toString() })
                .forEach { map ->
                    var mapTxt = ""
                    var subCount = 0
                    // List values are joined with ", ", so ["a","b"] becomes "a, b". Any other
                    // value uses its string form.
                    if (map.value is ArrayList<*>) {
                        (map.value as ArrayList<*>).forEach {
                            mapTxt += "$it"
                            subCount += 1
                            if (subCount < (map.value as ArrayList<*>).size) {
                                mapTxt += ", "
                            }
                        }
                    } else {
                        mapTxt = "${map.value}"
                    }
                    if (map.key == "entityId") {
                        entityId = mapTxt
                    }
                    // An empty entityId produces no line. The entityName line is dropped whenever
                    // no non-empty entityId came before it. A non-empty entityId is kept and also
                    // printed as a line.
                    if (map.key == "entityId" && entityId.isNullOrEmpty()) {
                        // an empty entity id is treated as absent
                        entityId = null
                    } else if (!(map.key == "entityName" && entityId.isNullOrEmpty())) {
                        labelSet += "${map.key}: $mapTxt\n"
                    }
                }
        }

        // labelSet ends with a trailing newline after its last line, unless it is empty.
        return IssueLabelSet(labelSet, entityId)

    }

    /**
     * title arrives as a JSON array, and only its first element is kept, or "" if there is none.
     * incidentIds ["1","2"] becomes "1,2". entities is parsed into entityList, which defaults to
     * an empty list. An exception on any row discards every row and returns an empty list. A null
     * or incomplete response also yields an empty list.
     */
    fun convert(results: Response?): List<Response.Data.Actor.Account.Nrql.Result> {
        return try {
            results?.data?.actor?.account?.nrql?.results
                ?.map { resultItem ->
                    resultItem.title = stringArrayAdapter.fromJson(resultItem.title)?.firstOrNull() ?: ""
                    resultItem.incidentIds = resultItem.incidentIds?.let { incidentIds ->
                        stringArrayAdapter.fromJson(incidentIds)?.joinToString(",")
                    }
                    resultItem.labelSet = getIssueLabelSet(resultItem)
                    resultItem.entityList = resultItem.entities?.let {
                        entitiesAdapter.fromJson(it)
                    } ?: emptyList()
                    resultItem
                } ?: emptyList()
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            emptyList()
        }
    }

    /**
     * The headers and body are rebuilt inside the retried block, so each attempt sends the same
     * request. Any exception, including one from parsing, is logged and returned as
     * HttpResult.Error.
     */
    suspend fun getHttpResult(
        accountId: Long,
        issueId: String,
        time: NRTime
    ): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> = try {
        val response = HttpRetry.retryCall(3) {
            val queryHeader = buildQueryHeaders(
                ProductFeatures.AIOPS,
                QuerySource.Feature.ISSUE_DETAIL
            )
            // The inner query takes the latest values for the one issue per issueId. The outer
            // query reads them over the last 90 days, limited to one row. The issue id is quoted
            // before the whole text goes through escapeForNrql.
            val queryBody = NerdQuery(
                NerdQuery.nrqlQuery,
                Variables(
                    accountId, """
      FROM (SELECT max(createdAt) as createdAt, 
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
      latest(status) as status, 
      latest(isCorrelated) as isCorrelated, 
      latest(incidentIds) as incidentIds, 
      latest(incidentIdsEventId) as incidentIdsEventId, 
      max(activatedAt) as activatedAt, 
      latest(totalIncidents) as totalIncidents, 
      latest(acknowledgedAt) as acknowledgedAt, 
      latest(unAcknowledgedAt) as unAcknowledgedAt, 
      latest(acknowledgedBy) as acknowledgedBy, 
      latest(unAcknowledgedBy) as unAcknowledgedBy, 
      latest(closedBy) as closedBy 
      FROM NrAiInternalIssue 
      FACET issueId 
      ORDER BY max(createdAt) 
      LIMIT 1 
      WHERE issueId = '${quoteNrqlLiteral(issueId)}') 
      SELECT * SINCE 90 DAYS AGO 
      LIMIT 1
    """.escapeForNrql()
                )
            )
            service.queryAsyncCrossAccount(queryHeader, queryBody)
        }
        // toResponse is the member extension below and uses responseAdapter.
        HttpResult.Success(convert(response.source().toResponse()))
    } catch (e: Exception) {
        NRLogger.logError(TAG, e)
        HttpResult.Error(e)
    }

    /**
     * Backslashes are doubled before quotes are escaped. If the order were reversed, the backslash
     * added before each quote would be doubled too. For example, a'b becomes a\'b, and a\b becomes
     * a\\b.
     */
    private fun quoteNrqlLiteral(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'")

    /**
     * Malformed JSON makes Moshi throw, and getHttpResult catches it.
     */
    @Throws(IOException::class)
    fun BufferedSource.toResponse(): Response? = responseAdapter.fromJson(this)

    /**
     * Carries the account id and the finished NRQL text as query variables.
     */
    data class Variables(val id: Long, val nrql: String) : QueryVariables()

    /**
     * Mirrors the nesting data.actor.account.nrql.results. Because these properties are non-null,
     * a missing level makes the generated adapter throw rather than return partial data.
     */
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
                         * The var fields are overwritten by convert. entityList and labelSet are
                         * not selected by the query and are filled in afterwards. title,
                         * incidentIds and entities arrive as JSON array text before conversion.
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
                            var entityList: List<Entity>?,
                            var incidentIds: String?,
                            val incidentIdsEventId: String?,
                            val isCorrelated: Boolean,
                            val issueId: String,
                            val labels: String?,
                            var labelSet: IssueLabelSet?,
                            val nrAccountId: Long,
                            var priority: String?,
                            val realTimestamp: Long,
                            val sources: String?,
                            val state: String,
                            var status: String,
                            var title: String,
                            val totalIncidents: Long,
                            val triggerEvent: String,
                            val updatedAt: Long,
                            val acknowledgedAt: Long?,
                            val unAcknowledgedAt: Long?,
                            val acknowledgedBy: String?,
                            val unAcknowledgedBy: String?,
                            val closedBy: String?
                        )
                    }
                }
            }
        }
    }

    /**
     * An element of the entities JSON array, parsed by entitiesAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Entity(val id: String, val name: String)

    /**
     * The label text built by getIssueLabelSet, plus the non-empty entityId label if one was
     * found.
     */
    @JsonClass(generateAdapter = true)
    data class IssueLabelSet(val labelSet: String, val entityId: String?)

    companion object
}
