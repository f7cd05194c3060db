/*
 * Fetches the latest details of alert incidents for a list of incident ids and returns them as
 * typed rows, wrapping any failure in an HttpResult. fromNrql builds an NRQL query inside a
 * GraphQL document, and getHttpResult sends it through the Quabedor service with retries.
 * toResponse then parses the body with Moshi, and convert decodes the columns that arrive as JSON
 * text. The nested Response classes mirror the reply path currentUser, currentAccount, nrdbQuery,
 * results. The adapters are built once per instance and shared by every call on it.
 */
package com.newrelic.data.alert.query

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.escapeForNrql
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.util.concurrent.CancellationException
import okio.BufferedSource

/**
 * Holds one Moshi instance and the service; the adapters below are derived from moshi at
 * construction, so one instance can serve many getHttpResult calls.
 */
class AlertIssueDetailIncidentsQuery(
        private val moshi: Moshi,
        val service: QuabedorServiceV2
) {
    /**
     * Reads the whole GraphQL reply; its generated adapter throws when a non-null property such as
     * data or a Result's incidentId is missing or null in the JSON.
     */
    private val responseAdapter: JsonAdapter<Response> = moshi.adapter(
            Response::class.java
    )
    /**
     * Parses the JSON text held in Result.entities into a single Entity; only convert uses it.
     */
    private val entitiesAdapter: JsonAdapter<Entity> = moshi.adapter(
            Entity::class.java
    )
    /**
     * Parses the JSON text held in Result.annotations into Annotations.
     */
    private val annotationsAdapter: JsonAdapter<Annotations> = moshi.adapter(
            Annotations::class.java
    )
    /**
     * Decodes columns that arrive as JSON text of a string array, namely title and description, so
     * convert can take their first element.
     */
    private val stringArrayAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java)
    )


    /**
     * Walks the nullable chain to the result list and, for each row, rewrites title and
     * description and fills entityObject and annotationsObject from the JSON text columns. The
     * Result objects are changed in place and returned. A null Response yields an empty list.
     * Because title is overwritten with decoded text, a second call on the same Response would try
     * to parse plain text as a JSON array and can throw, so it must run once per parsed reply.
     */
    @Throws(IOException::class)
    fun convert(
            results: Response?
    ): List<Response.Data.CurrentUser.CurrentAccount.NrdbQuery.Result> {

        return results?.data?.currentUser?.currentAccount?.nrdbQuery?.results?.map { result ->
            result.title = stringArrayAdapter.fromJson(result.title)?.firstOrNull().orEmpty()
            // Null entities leaves entityObject null; malformed JSON text throws out of convert,
            // and getHttpResult turns that into an error result.
            result.entityObject = result.entities?.let { entitiesAdapter.fromJson(it) }
            result.annotationsObject = result.annotations?.let { annotationsAdapter.fromJson(it) }
            // Unlike title, description stays nullable: a missing column, JSON null or an empty
            // array all leave it null.
            result.description = result.description?.let {
                stringArrayAdapter.fromJson(it)?.firstOrNull()
            }
            // The same Result object, now decoded, is returned rather than a copy.
            result
        } ?: emptyList()
    }

    /**
     *
     * Invokes the quabedor query using the specified request values as parameters.
     */
    suspend fun getHttpResult(accountId: Long, incidentIds: List<String>): HttpResult<List<Response.Data.CurrentUser.CurrentAccount.NrdbQuery.Result>> {

        // Returns Success with the decoded rows or Error with the caught exception; only coroutine
        // cancellation escapes as a throw.
        return try {
            // The whole block, header and query building included, is handed to
            // HttpRetry.retryCall with 3, so each attempt rebuilds them. Only the service call's
            // return value is used afterwards.
            val response = HttpRetry.retryCall(3) {
                // Headers tag the request with the AIOPS product feature and the issue-detail
                // query source.
                val headers: Map<String, String> = buildQueryHeaders(
                        ProductFeatures.AIOPS, QuerySource.Feature.ISSUE_DETAIL
                )

                val nerdQuery = fromNrql(incidentIds)
                service.queryAsync(
                        headers = headers,
                        accountId = accountId,
                        body = nerdQuery
                )
            }
            // Parsing and conversion run inside the try, so malformed JSON also becomes
            // HttpResult.Error.
            HttpResult.Success(data = convert(toResponse(response.source())))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of the cancellation being
            // reported as an ordinary HttpResult.Error.
            throw e
        } catch (e: Exception) {
            // Any other failure, from the network call, parsing or convert, is logged and returned
            // as a value, so callers never receive these exceptions as throws.
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     *
     * Parses HTTP response into the data object that this query requests.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        // Moshi returns null when the body is the JSON literal null, which convert maps to an
        // empty list; a body that does not fit Response throws instead.
        return responseAdapter.fromJson(source)
    }

    /**
     *
     * Request values when running query against quabedor.
     */
    class Variables(
            private val nrql: String
    ) : QueryVariables() {
        /**
         * Two Variables are equal exactly when their NRQL strings are equal; hashCode uses the
         * same single field, so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Variables) return false

            if (nrql != other.nrql) return false

            return true
        }

        override fun hashCode(): Int {
            return nrql.hashCode()
        }

        override fun toString(): String {
            return "Variables(" +
                    "nrql=$nrql" +
                    ")"
        }
    }

    /**
     *
     * Parsed HTTP response received after sending request to quabedor.
     */
    @JsonClass(generateAdapter = true)
    class Response(val data: Data) {
        /**
         * Equality, hashing and text for this class and each nested wrapper delegate to their one
         * child property. Two replies are therefore equal when their result lists hold equal
         * Results in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Response) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            return data.hashCode()
        }

        override fun toString(): String {
            return "Response(" +
                    "data=$data" +
                    ")"
        }

        @JsonClass(generateAdapter = true)
        class Data(val currentUser: CurrentUser) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Data) return false

                if (currentUser != other.currentUser) return false

                return true
            }

            override fun hashCode(): Int {
                return currentUser.hashCode()
            }

            override fun toString(): String {
                return "Data(" +
                        "currentUser=$currentUser" +
                        ")"
            }

            @JsonClass(generateAdapter = true)
            class CurrentUser(val currentAccount: CurrentAccount) {
                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is CurrentUser) return false

                    if (currentAccount != other.currentAccount) return false

                    return true
                }

                override fun hashCode(): Int {
                    return currentAccount.hashCode()
                }

                override fun toString(): String {
                    return "CurrentUser(" +
                            "currentAccount=$currentAccount" +
                            ")"
                }

                @JsonClass(generateAdapter = true)
                class CurrentAccount(val nrdbQuery: NrdbQuery) {
                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is CurrentAccount) return false

                        if (nrdbQuery != other.nrdbQuery) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        return nrdbQuery.hashCode()
                    }

                    override fun toString(): String {
                        return "CurrentAccount(" +
                                "nrdbQuery=$nrdbQuery" +
                                ")"
                    }

                    /**
                     * The rows come from the query built by fromNrql, whose outer SELECT asks for
                     * at most 100.
                     */
                    @JsonClass(generateAdapter = true)
                    class NrdbQuery(val results: List<Result>) {
                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is NrdbQuery) return false

                            if (results != other.results) return false

                            return true
                        }

                        override fun hashCode(): Int {
                            return results.hashCode()
                        }

                        override fun toString(): String {
                            return "NrdbQuery(" +
                                    "results=$results" +
                                    ")"
                        }

                        /**
                         * One incident row, with properties named after the aliases in fromNrql.
                         * entities, annotations, title and description arrive as JSON text.
                         * convert fills entityObject and annotationsObject and replaces title and
                         * description, which is why those four are var. When the Object fields are
                         * absent from the reply, they start as null.
                         */
                        @JsonClass(generateAdapter = true)
                        class Result(
                                val accumulations: String?,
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
                        ) {
                            /**
                             * Compares all 24 properties, the decoded ones included, so a raw and
                             * a converted Result with the same columns are not equal.
                             */
                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is Result) return false

                                if (accumulations != other.accumulations) return false
                                if (annotations != other.annotations) return false
                                if (annotationsObject != other.annotationsObject) return false
                                if (closedAt != other.closedAt) return false
                                if (createdAt != other.createdAt) return false
                                if (dataMLModules != other.dataMLModules) return false
                                if (description != other.description) return false
                                if (entities != other.entities) return false
                                if (entityObject != other.entityObject) return false
                                if (incidentId != other.incidentId) return false
                                if (isIint != other.isIint) return false
                                if (labels != other.labels) return false
                                if (nrAccountId != other.nrAccountId) return false
                                if (priority != other.priority) return false
                                if (realTimestamp != other.realTimestamp) return false
                                if (sources != other.sources) return false
                                if (state != other.state) return false
                                if (timestamp != other.timestamp) return false
                                if (title != other.title) return false
                                if (totalViolations != other.totalViolations) return false
                                if (triggerEvent != other.triggerEvent) return false
                                if (triggeredAt != other.triggeredAt) return false
                                if (updatedAt != other.updatedAt) return false
                                if (violationIds != other.violationIds) return false

                                return true
                            }

                            /**
                             * Folds the same 24 properties in declaration order with a 31
                             * multiplier, each null counting as 0. Because title, description and
                             * the two Object fields are mutable, the hash changes when convert
                             * runs. Results should therefore not sit in hash-based sets or serve
                             * as map keys across that call.
                             */
                            override fun hashCode(): Int {
                                var result1 = accumulations?.hashCode() ?: 0
                                result1 = 31 * result1 + (annotations?.hashCode() ?: 0)
                                result1 = 31 * result1 + (annotationsObject?.hashCode() ?: 0)
                                result1 = 31 * result1 + (closedAt?.hashCode() ?: 0)
                                result1 = 31 * result1 + createdAt.hashCode()
                                result1 = 31 * result1 + (dataMLModules?.hashCode() ?: 0)
                                result1 = 31 * result1 + (description?.hashCode() ?: 0)
                                result1 = 31 * result1 + (entities?.hashCode() ?: 0)
                                result1 = 31 * result1 + (entityObject?.hashCode() ?: 0)
                                result1 = 31 * result1 + incidentId.hashCode()
                                result1 = 31 * result1 + isIint.hashCode()
                                result1 = 31 * result1 + (labels?.hashCode() ?: 0)
                                result1 = 31 * result1 + nrAccountId.hashCode()
                                result1 = 31 * result1 + (priority?.hashCode() ?: 0)
                                result1 = 31 * result1 + realTimestamp.hashCode()
                                result1 = 31 * result1 + (sources?.hashCode() ?: 0)
                                result1 = 31 * result1 + state.hashCode()
                                result1 = 31 * result1 + timestamp.hashCode()
                                result1 = 31 * result1 + title.hashCode()
                                // totalViolations is an Int and is added as its own value, which
                                // equals its hashCode.
                                result1 = 31 * result1 + totalViolations
                                result1 = 31 * result1 + triggerEvent.hashCode()
                                result1 = 31 * result1 + triggeredAt.hashCode()
                                result1 = 31 * result1 + updatedAt.hashCode()
                                result1 = 31 * result1 + (violationIds?.hashCode() ?: 0)
                                return result1
                            }

                            override fun toString(): String {
                                return "Result(" +
                                        "accumulations=$accumulations, " +
                                        "annotations=$annotations, " +
                                        "annotationsObject=$annotationsObject, " +
                                        "closedAt=$closedAt, " +
                                        "createdAt=$createdAt, " +
                                        "dataMLModules=$dataMLModules, " +
                                        "description=$description, " +
                                        "entities=$entities, " +
                                        "entityObject=$entityObject, " +
                                        "incidentId=$incidentId, " +
                                        "isIint=$isIint, " +
                                        "labels=$labels, " +
                                        "nrAccountId=$nrAccountId, " +
                                        "priority=$priority, " +
                                        "realTimestamp=$realTimestamp, " +
                                        "sources=$sources, " +
                                        "state=$state, " +
                                        "timestamp=$timestamp, " +
                                        "title=$title, " +
                                        "totalViolations=$totalViolations, " +
                                        "triggerEvent=$triggerEvent, " +
                                        "triggeredAt=$triggeredAt, " +
                                        "updatedAt=$updatedAt, " +
                                        "violationIds=$violationIds" +
                                        ")"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decoded form of one Result.entities value; all three fields are required, so JSON text
     * missing any of them makes convert throw.
     */
    @JsonClass(generateAdapter = true)
    class Entity(
            val id: String,
            val name: String,
            val type: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Entity) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        override fun toString(): String {
            return "Entity(id=$id, name=$name, type=$type)"
        }
    }

    /**
     * Decoded form of Result.annotations. With generated adapters, a key absent from the JSON
     * takes the empty-list default, while an explicit JSON null keeps the property null, so
     * readers must handle both cases.
     */
    @JsonClass(generateAdapter = true)
    class Annotations(
            val degradationStartTime: List<String>? = emptyList(),
            val violationEndTime: List<String>? = emptyList()
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Annotations) return false

            if (degradationStartTime != other.degradationStartTime) return false
            if (violationEndTime != other.violationEndTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = degradationStartTime?.hashCode() ?: 0
            result = 31 * result + (violationEndTime?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Annotations(degradationStartTime=$degradationStartTime, violationEndTime=$violationEndTime)"
        }
    }

    /**
     * fromNrql lives on the companion, so the query can be built without an instance or a service.
     */
    companion object {
        /**
         * Builds the NRDB query that loads the latest state of the given incidents.
         */
        fun fromNrql(incidentIds: List<String>): NerdQuery {
            // The inner query aggregates NrAiInternalIncident events per incidentId. It takes max
            // of the time columns and the latest value of the rest, and returns at most 2000
            // facets ordered by max(createdAt). The where clause quotes each id and joins them
            // with the default comma and space. For example, ["a", "b"] gives incidentId in ('a',
            // 'b'), and an empty list gives incidentId in ().
            val innerQuery = Nrql(
                    select = /* language=nql */ """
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
        latest(labels.violationId) as violationIds""",
                    from = listOf("NrAiInternalIncident"),
                    where = "incidentId in (${incidentIds.joinToString { "'$it'" }})",
                    facet = listOf("incidentId"),
                    limit = "2000",
                    orderBy = "max(createdAt)",
            )
            // The outer query reads the inner rows by their aliases, keeps the last 30 days, sorts
            // by createdAt newest first and returns at most 100. escapeForNrql is applied to the
            // whole assembled text, inner query included.
            val nrql = ("\n      FROM (" + innerQuery +
                    ") \n      SELECT *\n      SINCE 30 DAYS AGO\n      ORDER BY createdAt DESC \n      LIMIT 100")
                    .escapeForNrql()
            // The NRQL travels as the $nrql GraphQL variable rather than being spliced into the
            // document. The backslash before $ stops Kotlin string templating, and nrdbQuery is
            // asked for its results with a timeout of 15.
            return NerdQuery(
                    "query NrdbQuery(\$nrql: Nrql!) { currentUser { currentAccount { nrdbQuery(nrql: \$nrql, timeout: 15) { results } }}}",
                    Variables(nrql)
            )
        }
    }
}
