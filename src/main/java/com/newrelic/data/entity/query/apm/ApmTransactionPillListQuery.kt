/*
 * Describes the nested shape of a query response that Moshi reads: data.actor.account.nrql holds a
 * list of result pills and one total, and errors holds any error messages returned beside or
 * instead of data. Every property is nullable, and most default to null, so callers must check for
 * a missing link at each level. Pills and the total are Parcelable, so they can be passed on their
 * own without the wrapper classes.
 */
package com.newrelic.data.entity.query.apm

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

class ApmTransactionPillListQuery {
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<ErrorMessage>? = null
    ) {
        @JsonClass(generateAdapter = true)
        class Data(
            val actor: Actor? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: NrdbQuery? = null
                ) {
                    @JsonClass(generateAdapter = true)
                    data class NrdbQuery(
                        val results: List<ApmTransactionPill>?,
                        val totalResult: TotalResult?
                    ) {
                        @JsonClass(generateAdapter = true)
                        @Parcelize
                        data class ApmTransactionPill(
                            val facet: String? = null,
                            val displayValue: Number? = null,
                            val transactionName: String? = null,
                            var totalResult: Number? = null,
                            var unit: String? = null
                        ) : Parcelable
                    }

                    @JsonClass(generateAdapter = true)
                    @Parcelize
                    data class TotalResult(
                        val displayValue: Number? = null
                    ) : Parcelable
                }
            }
        }

        @JsonClass(generateAdapter = true)
        data class ErrorMessage(
            val message: String? = null
        )
    }
}
