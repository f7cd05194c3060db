/*
 * Holds an NRQL query template for MobileRequestError events that match an app and an error
 * fingerprint, and turns the JSON reply into nested, all-nullable Response types. Data flows from
 * data to actor to account to nrql to results, and each result row is a map from column name to
 * value. Parsing uses one adapter, built per instance from a copy of the given Moshi that also has
 * NumberClassAdapter registered, so the caller's Moshi stays unchanged.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

/**
 * This query is responsible for getting full details associated with a single HTTP error.
 * We get back a list of mobile HTTP errors with the same fingerprint.
 */
class MobileHttpErrorTraceQuery(private val moshi: Moshi) {

    /**
     * Built once at construction, and every nested type's adapter is resolved through this
     * extended Moshi rather than the original.
     */
    private val adapter = moshi.newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    fun toResponse(source: BufferedSource): Response? {
        return adapter.fromJson(source)
    }

    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null,
        val errors: List<QuabeDorError>? = null,
    ) {

        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor? = null,
        ) {

            @JsonClass(generateAdapter = true)
            data class Actor(
                val account: Account? = null,
            ) {

                @JsonClass(generateAdapter = true)
                data class Account(
                    val nrql: Nrql? = null,
                ) {

                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Map<String, Any?>>?,
                    )
                }
            }
        }
    }

    companion object {

        /**
         * This is only a template: REPLACE_APP_ID, replace_fingerprint, REPLACE_DURATION and
         * REPLACE_COUNT stay as literal tokens in the text, and the fingerprint token sits inside
         * single quotes, so whatever replaces it lands in a string literal.
         */
        const val NRQL = """
        SELECT * FROM MobileRequestError WHERE (appId = REPLACE_APP_ID OR appVersionId = REPLACE_APP_ID) 
        AND `requestErrorFingerprint` = 'replace_fingerprint'
        SINCE REPLACE_DURATION AGO 
        LIMIT REPLACE_COUNT
        """
    }
}
