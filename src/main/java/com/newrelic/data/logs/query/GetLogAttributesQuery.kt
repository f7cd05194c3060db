/*
 * Fetches the attribute keys and their types found in log events for a set of accounts, by
 * building an NRQL keyset() query and sending it through QuabedorServiceV2 as a cross-account
 * GraphQL request. getHttpResult builds the headers, the NRQL text and Variables inside a retried
 * block, then parses the raw body with a Moshi adapter into the nested Response tree and returns
 * the innermost key list. Response and its nested classes follow the JSON path
 * data.actor.nrql.results.results. Every level is nullable, so a missing level gives an empty
 * result instead of a failure. The companion's GraphQL text declares the two variables that
 * Variables fills.
 */
package com.newrelic.data.logs.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import graphql.QueryVariables
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlFilters
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import kotlin.coroutines.cancellation.CancellationException

class GetLogAttributesQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {
    /**
     * The adapter is built from a new builder that adds NumberClassAdapter, so the Moshi instance
     * passed in is left unchanged; it is created once per query object and reused on every call.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)


    /**
     * Throws only on cancellation: any other exception, including a parse failure, is logged and returned as
     * HttpResult.Error. A missing data path gives Success with an empty list. Both time defaults
     * read the clock when the call is made, so the default window ends at call time.
     */
    @Suppress("LocalVariableName")
    suspend fun getHttpResult(
        accountIds: List<Long>,
        logEventTypes: List<String>,
        filters: List<NrqlFilter>? = null,
        partitions: List<String>? = null,
        attributes: List<NrqlFilter>? = null,
        searchTerm: String = "",
        since: Long = System.currentTimeMillis() - NRTime.Duration.Last5Mins.toMillis(),
        until: Long = System.currentTimeMillis()
    ): HttpResult<List<Response.Data.Actor.Nrql.KeyResults.KeySet>> {
        return try {
            // Headers, filters, NRQL and variables are all computed inside the block, so every run
            // of the block builds them again from the same arguments.
            val response =
                HttpRetry.retryCall(3) {
                    val headers = KotlinHelpers.buildQueryHeaders(
                        ProductFeatures.LOGS, QuerySource.Feature.LOG_LIST
                    )
                    // This is the companion's GraphQL document, which names $accounts and $nrql;
                    // Variables below supplies them.
                    val queryName = query
                    // If partitions is empty, use the log event types instead
                    val partitionString =
                        if (!partitions.isNullOrEmpty()) partitions else logEventTypes
                    // With no filters, the query falls back to Log events plus custom log event
                    // types. Attributes are ANDed on only when searchTerm and attributes are both
                    // non-empty; searchTerm is not put into the query itself. For example, with no
                    // filters, searchTerm "x" and attributes [a], the result is the fallback
                    // clause + " AND " + summarizeFilters([a]).
                    val filterString = (if (!filters.isNullOrEmpty()) NrqlFilter.summarizeAndEntries(
                        filters
                    ) else "(eventType() = 'Log' OR newrelic.logs.customEventType IS NOT NULL)").let { str ->
                        if (searchTerm.isNotEmpty()) {
                            if (!attributes.isNullOrEmpty()) str + " AND " + NrqlFilters.summarizeFilters(
                                attributes
                            ) else str
                        } else str
                    }
                    // since and until are sent as epoch-millisecond strings, and the limit "MAX"
                    // is passed as literal text.
                    val q = Nrql(
                        select = "keyset()",
                        from = partitionString,
                        where = filterString,
                        since = since.toString(),
                        until = until.toString(),
                        limit = "MAX"
                    ).toString()
                    // The account IDs and the finished NRQL string become the $accounts and $nrql
                    // GraphQL variables.
                    val variables = Variables(accountIds, q)
                    service.queryAsyncCrossAccount(headers, NerdQuery(queryName, variables))
                }
            // use closes the response body once parsing ends, even when the adapter throws. A
            // literal JSON null body parses to null, which the next line turns into an empty list.
            val parsed = response.source().use { it.toResponse() }
            // The errors field is never read, so a GraphQL reply that carries only errors and no
            // data still becomes Success with an empty list.
            HttpResult.Success(parsed?.data?.actor?.nrql?.results?.results
                ?: emptyList<Response.Data.Actor.Nrql.KeyResults.KeySet>())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * Declared inside the class so it can reach the private adapter. It reads the whole source,
     * and malformed JSON throws here; getHttpResult then returns that exception as
     * HttpResult.Error.
     */
    fun BufferedSource.toResponse(): GetLogAttributesQuery.Response? =
        adapter.fromJson(this)


    /**
     * Value object holding the two GraphQL variables, with equality and hashing over both fields.
     * For example, accounts [1] and nrql "a" hash to 31 * 32 + 97 = 1089, since the list hash of
     * [1L] is 31 + 1 = 32.
     */
    class Variables(
        private val accounts: List<Long>,
        private val nrql: String
    ) : QueryVariables() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Variables) return false

            if (accounts != other.accounts) return false
            if (nrql != other.nrql) return false

            return true
        }

        override fun hashCode(): Int {
            var result = accounts.hashCode()
            result = 31 * result + nrql.hashCode()
            return result
        }

        override fun toString(): String {
            return """Variables(accounts=$accounts, nrql=$nrql)"""
        }
    }

    /**
     * Root of the parsed reply. Both fields default to null, so a reply without a data or errors
     * key still parses, and the generated adapter fills in the defaults.
     */
    @JsonClass(generateAdapter = true)
    class Response(
        val data: GetLogAttributesQuery.Response.Data? = null,
        val errors: List<GetLogAttributesQuery.Response.Error>? = null
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetLogAttributesQuery.Response) return false

            if (data != other.data) return false
            if (errors != other.errors) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field counts as 0, so two Responses with both fields null are equal and share
            // hash 0.
            var result = data?.hashCode() ?: 0
            result = 31 * result + (errors?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return """Response(data=$data, errors=$errors)"""
        }

        /**
         * Holds only the message text of each GraphQL error entry; getHttpResult never reads it.
         */
        @JsonClass(generateAdapter = true)
        class Error(
            val message: String? = null
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GetLogAttributesQuery.Response.Error) return false

                if (message != other.message) return false

                return true
            }

            override fun hashCode(): Int {
                return message?.hashCode() ?: 0
            }

            override fun toString(): String {
                return """Error(message=$message)"""
            }
        }

        @JsonClass(generateAdapter = true)
        class Data(
            val actor: GetLogAttributesQuery.Response.Data.Actor? = null
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GetLogAttributesQuery.Response.Data) return false

                if (actor != other.actor) return false

                return true
            }

            override fun hashCode(): Int {
                return actor?.hashCode() ?: 0
            }

            override fun toString(): String {
                return """Data(actor=$actor)"""
            }

            @JsonClass(generateAdapter = true)
            class Actor(
                val nrql: GetLogAttributesQuery.Response.Data.Actor.Nrql? = null
            ) {

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is GetLogAttributesQuery.Response.Data.Actor) return false

                    if (nrql != other.nrql) return false

                    return true
                }

                override fun hashCode(): Int {
                    return nrql?.hashCode() ?: 0
                }

                override fun toString(): String {
                    return """Actor(nrql=$nrql)"""
                }

                @JsonClass(generateAdapter = true)
                class Nrql(
                    val results: KeyResults? = null
                ) {

                    override fun equals(other: Any?): Boolean {
                        if (this === other) return true
                        if (other !is GetLogAttributesQuery.Response.Data.Actor.Nrql) return false

                        if (results != other.results) return false

                        return true
                    }

                    override fun hashCode(): Int {
                        return results?.hashCode() ?: 0
                    }

                    override fun toString(): String {
                        return """Nrql(results=$results)"""
                    }

                    /**
                     * The inner results field holds the rows that getHttpResult returns.
                     */
                    @JsonClass(generateAdapter = true)
                    class KeyResults(
                        val results: List<KeySet>? = null
                    ) {

                        override fun equals(other: Any?): Boolean {
                            if (this === other) return true
                            if (other !is GetLogAttributesQuery.Response.Data.Actor.Nrql.KeyResults) return false

                            if (results != other.results) return false

                            return true
                        }

                        override fun hashCode(): Int {
                            return results?.hashCode() ?: 0
                        }

                        override fun toString(): String {
                            return """KeyResults(results=$results)"""
                        }

                        /**
                         * key and type are non-null and have no defaults, so Moshi rejects a row
                         * that lacks either one, which fails the whole parse and yields
                         * HttpResult.Error.
                         */
                        @JsonClass(generateAdapter = true)
                        class KeySet(
                            val key: String,
                            val type: String
                        ) {

                            override fun equals(other: Any?): Boolean {
                                if (this === other) return true
                                if (other !is GetLogAttributesQuery.Response.Data.Actor.Nrql.KeyResults.KeySet) return false

                                if (key != other.key) return false
                                if (type != other.type) return false

                                return true
                            }

                            override fun hashCode(): Int {
                                var result = key.hashCode()
                                result = 31 * result + type.hashCode()
                                return result
                            }

                            override fun toString(): String {
                                return """KeySet(key=$key, type=$type)"""
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The backslash-escaped dollar signs keep $accounts and $nrql as literal GraphQL variable
     * names rather than Kotlin string templates. The text is built once, when the class is
     * initialized, and every instance shares it.
     */
    companion object {
        /**
         * The $accounts and $nrql names must match the Variables property names. The QuabeDor
         * nrql call is given a timeout of 40.
         */
        val query: String =
            "query LogAttributesNrql(\n  \$accounts: [Int!]!\n  \$nrql: Nrql!){ \n  actor { nrql(\n        accounts:\$accounts,\n        query: \$nrql, \n        timeout: 40\n      ) { results }}}".flatten()
    }
}
