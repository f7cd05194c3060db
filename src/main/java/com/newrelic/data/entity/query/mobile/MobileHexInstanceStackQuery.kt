/*
 * Describes the JSON response that carries exception identifiers, a reason, a response code and
 * per-thread stack frames. Moshi decodes each nested level through its own generated adapter.
 */
package com.newrelic.data.entity.query.mobile

import com.squareup.moshi.JsonClass

class MobileHexInstanceStackQuery {

    /**
     * Every property defaults to null, so any key may be missing. The property names match the
     * JSON keys exactly, snake_case ones included.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val handled_exception_fingerprint: String? = null,
        val handled_exception_uuid: String? = null,
        val reason: String? = null,
        val responseCode: Int? = null,
        val thread_data: List<ThreadData>? = null,
    ) {
        /**
         * crashed is the only property with no default and no null allowed, so a thread object
         * without it cannot be decoded.
         */
        @JsonClass(generateAdapter = true)
        data class ThreadData(
            val crashed: Boolean,
            val priority: Any? = null,
            val registers: Any? = null,
            val stack: List<Stack>? = null,
            val state: String? = null,
            val symbolicationState: String? = null,
            val threadId: String? = null,
            val threadNumber: Int? = null,
        ) {
            /**
             * Every frame field is optional. symbolInfo keeps any JSON object as a map of untyped
             * values.
             */
            @JsonClass(generateAdapter = true)
            data class Stack(
                val className: String? = null,
                val crashed: Boolean? = null,
                val fileName: String? = null,
                val instructionPointer: String? = null,
                val libraryName: String? = null,
                val libraryStartAddr: String? = null,
                val lineNumber: Int? = null,
                val methodName: String? = null,
                val symbolInfo: Map<String, Any>? = null,
            )
        }
    }
}
