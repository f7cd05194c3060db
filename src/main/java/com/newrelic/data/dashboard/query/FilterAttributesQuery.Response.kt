/*
 * Mirrors a query response: data holds actor, actor holds account, account holds nrql, whose
 * results list items each carry key and type strings, and errors sits beside data. Each level has
 * its own adapter that passes nested objects to the adapter for the level below.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonClass

/**
 * POJO class for providing schema for parsing JSON response via Moshi.
 */
class FilterAttributesQuery {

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
                     * Unlike the outer levels, results has no default, so direct construction must
                     * pass it, even if only as null.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Item>?
                    ) {

                        @JsonClass(generateAdapter = true)
                        data class Item(
                            val key: String?,
                            val type: String?
                        )
                    }
                }
            }
        }
    }
}
