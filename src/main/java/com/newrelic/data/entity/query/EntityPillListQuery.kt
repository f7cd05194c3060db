/*
 * Fetches a faceted NRQL result for one entity through a cross-account query service and turns it
 * into a list of pill values. Subclasses supply the NRQL text, the unit for a sort key and whether
 * that key is a percent-of-whole metric. getHttpResult builds the request with toRequest, retries
 * the call, parses the body with a Moshi adapter and then fills in each pill's total and unit. In
 * percent-of-whole mode each pill becomes a copy holding its share of the total; otherwise the
 * parsed pills are changed in place. Any exception becomes an error result.
 */
package com.newrelic.data.entity.query

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.api.nrqlVariablesFromString
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import okio.BufferedSource
import app.util.buildQueryHeaders

abstract class EntityPillListQuery(private val moshi: Moshi) {

    /**
     * Built once per instance from a new Moshi that adds NumberClassAdapter, so the Number fields
     * below can be read; the injected moshi itself is left as it was.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    suspend fun getHttpResult(
        service: QuabedorServiceV2,
        accountId: Long,
        guid: String,
        groupByKey: String,
        sortByKey: String,
        time: NRTime,
        capability: ProductFeatures
    ): HttpResult<List<Response.Data.Actor.Account.NrdbQuery.PillData>> = try {
        // Headers and request are both rebuilt inside the block handed to HttpRetry.retryCall with
        // a count of 3.
        val httpResult = HttpRetry.retryCall(3) {
            val headers = buildQueryHeaders(capability, QuerySource.Feature.EXPLORER_ENTITY_DETAIL)
            service.queryAsyncCrossAccount(
                headers,
                toRequest(
                    accountId = accountId,
                    groupByKey = groupByKey,
                    sortByKey = sortByKey,
                    guid = guid,
                    time = time
                )
            )
        }
        // A missing data, actor, account or nrql node gives null rather than an exception, and
        // missing results fall back to an empty list.
        val nrql = toResponse(httpResult.source())?.data?.actor?.account?.nrql
        val results = nrql?.results ?: emptyList()

        val resultPills = if (isPercentOfWhole(sortByKey)) {
            // A missing total counts as 0.0, which leaves every pill's value unchanged.
            val total = nrql?.totalResult?.displayValue?.toDouble() ?: 0.0
            results.map {
                val unit = getUnitFromSortBy(sortByKey)
                // Percent units are scaled to 0..100, anything else stays a fraction of the total
                val percent = if (unit in listOf("%", "percent", "percentage")) {
                    100.0
                } else {
                    1.0
                }
                // Example: with a total of 200 and a pill of 50, unit "%" gives 50 * 100 / 200 =
                // 25.0, while unit "ms" gives 0.25. A total of zero or below keeps the raw value,
                // so there is no division by zero.
                it.copy(
                    displayValue = if (total > 0) {
                        (it.displayValue?.toDouble() ?: 0.0) * percent / total
                    } else {
                        it.displayValue
                    },
                    totalResult = total,
                    unit = unit
                )
            }
        } else {
            // The total stays a Number here, and the pills are changed through their var fields,
            // so the returned list holds the same parsed objects.
            val total = nrql?.totalResult?.displayValue
            results.forEach {
                it.apply {
                    it.totalResult = total
                    unit = getUnitFromSortBy(sortByKey)
                }
            }
            results
        }
        HttpResult.Success(resultPills)
    } catch (e: Exception) {
        // Parse failures, such as malformed JSON thrown by toResponse, are logged and returned as
        // an error result instead of being thrown.
        NRLogger.logError(TAG, e)
        HttpResult.Error(e)
    }

    /**
     * Each pill is tagged with this unit. In percent-of-whole mode the unit also picks the scale
     * factor.
     */
    abstract fun getUnitFromSortBy(sortByKey: String) : String

    /**
     * The NRQL built here is sent as a string variable in the request from toRequest.
     */
    abstract fun getNrql(groupByKey: String, sortByKey: String, guid: String, time: NRTime): Nrql

    /**
     * Returns false unless a subclass overrides it. Returning true turns on the share-of-total
     * conversion in getHttpResult.
     */
    open fun isPercentOfWhole(sortByKey: String?): Boolean = false

    /**
     * Pairs the query loaded under the name "EntityPillListQuery" with variables built from the
     * account id and the subclass's NRQL.
     */
    fun toRequest(accountId: Long, groupByKey: String, sortByKey: String, guid: String, time: NRTime): NerdQuery =
        NerdQuery(
            NerdQuery.loadQuery(
                "EntityPillListQuery",
                2
            ),
            nrqlVariablesFromString(
                accountId,
                getNrql(groupByKey, sortByKey, guid, time).toString()
            )
        )

    /**
     * Returns null when the body is a JSON null.
     */
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * Mirrors the data.actor.account.nrql response shape. getHttpResult never reads errors.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<ErrorMessage>? = null
    ) {

        @JsonClass(generateAdapter = true)
        data class ErrorMessage(
            val message: String? = null
        )

        @JsonClass(generateAdapter = true)
        class Data(val actor: Actor? = null) {

            @JsonClass(generateAdapter = true)
            data class Actor(val account: Account? = null) {

                @JsonClass(generateAdapter = true)
                data class Account(val nrql: NrdbQuery? = null) {

                    @JsonClass(generateAdapter = true)
                    data class NrdbQuery(
                        val results: List<PillData>?,
                        val totalResult: TotalResult?
                    ) {
                        /**
                         * totalResult and unit are var so that the non-percent path can set them
                         * after parsing.
                         */
                        @JsonClass(generateAdapter = true)
                        data class PillData(
                            val facet: String? = null,
                            val displayValue: Number? = null,
                            var totalResult: Number? = null,
                            var unit: String? = null
                        ) : Parcelable {
                            override fun describeContents() = 0
                            /**
                             * Writes facet, displayValue, totalResult and unit in that order, so
                             * PillDataCreator has to read them back in the same order.
                             */
                            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                                writeString(facet)
                                writeSerializable(displayValue)
                                writeSerializable(totalResult)
                                writeString(unit)
                            }

                            companion object {
                                @JvmField
                                val CREATOR: Parcelable.Creator<PillData> = PillDataCreator()
                            }
                        }
                    }

                    @JsonClass(generateAdapter = true)
                    data class TotalResult(
                        val displayValue: Number? = null
                    ) : Parcelable {
                        override fun describeContents() = 0
                        /**
                         * Writes the single displayValue as a Serializable. TotalResultCreator has
                         * to read it back the same way.
                         */
                        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                            writeSerializable(displayValue)
                        }

                        companion object {
                            @JvmField
                            val CREATOR: Parcelable.Creator<TotalResult> = TotalResultCreator()
                        }
                    }
                }
            }
        }
    }

}
