/*
 * Models a response as nested nullable data classes (Response, then Data, Actor and Nrql), each
 * with a Moshi-generated adapter. Every field defaults to null, so absent JSON keys decode as
 * null.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonClass

class ApmStorageIdQuery {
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
                val nrql: Nrql? = null
            ) {
                /**
                 * Each result row is an untyped map from key to value, so callers must cast values
                 * themselves.
                 */
                @JsonClass(generateAdapter = true)
                data class Nrql(
                    val results: List<Map<String, Any?>>? = null
                )
            }
        }
    }
}
