/*
 * Declares the nested shape of a filter-values NRQL response. Response holds optional data and an
 * optional list of QuabeDorError, and data leads through actor and account to nrql. Each of nrql's
 * results carries a list of unique values. Each level is annotated so Moshi builds a dedicated
 * adapter for it.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonClass

class FilterValuesQuery {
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

                    /**
                     * Unlike the levels above, results has no default and is non-null, so its
                     * adapter must reject JSON that lacks it.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Result>
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class Result(
                            val uniqueValues: List<Any>
                        )
                    }
                }
            }
        }
    }
}
