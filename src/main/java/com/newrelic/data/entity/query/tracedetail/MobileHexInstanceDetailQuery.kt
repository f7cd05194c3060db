/*
 * Decodes a JSON body into a nested Response tree: optional data holding actor, then account, then
 * nrql, whose results are rows of string-keyed values, alongside an optional list of
 * QuabeDorError. The Moshi passed in is extended with NumberClassAdapter through a new builder, so
 * the caller's instance is left as it was. The Response adapter taken from it is built once per
 * query object and reused by every toResponse call.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.util.Collections
import okio.BufferedSource

class MobileHexInstanceDetailQuery(
    private val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

    companion object {
        // Immutable one-element list; adding to or removing from it throws
        // UnsupportedOperationException.
        val fromTable = Collections.singletonList("MobileHandledException")
    }

    fun toResponse(source: BufferedSource) = adapter.fromJson(source)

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
                    @JsonClass(generateAdapter = true)
                    data class Nrql(
                        val results: List<Map<String, Any?>>?
                    )
                }
            }
        }
    }
}
