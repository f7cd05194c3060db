/*
 * Describes the nested shape of a query reply (data, then actor, account and nrql, ending in a
 * list of result rows) and turns a byte stream into that shape. One adapter is built when the
 * class is constructed, from a Moshi instance derived from the one passed in with
 * NumberClassAdapter added, and every toResponse call reuses it.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class BrowserJsErrorTraceQuery(private val moshi: Moshi) {
    /**
     * The builder comes from newBuilder, so the Moshi passed to the constructor is left unchanged.
     */
    private val adapter: JsonAdapter<Response> = moshi
        .newBuilder()
        .add(NumberClassAdapter)
        .build()
        .adapter(Response::class.java)

    /**
     * The return type is nullable, so callers must handle a null result; malformed input surfaces
     * as an exception from the adapter rather than as null.
     */
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

    /**
     * Every property defaults to null, so a reply that is missing any level still decodes, with
     * that level set to null.
     */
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
                    val nrql: NrdbQuery? = null,
                ) {

                    /**
                     * Each row is a loosely typed map from string keys to any JSON value, so
                     * callers must check and cast the values themselves.
                     */
                    @JsonClass(generateAdapter = true)
                    data class NrdbQuery(
                        val results: List<Map<String, Any?>>?,
                    )
                }
            }
        }
    }

    companion object
}
