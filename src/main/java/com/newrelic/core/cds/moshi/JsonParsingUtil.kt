/*
 * Gathers JSON helpers: reading the first object of an array string, pretty-printing, turning JSON
 * into a string-keyed map with a Moshi the caller supplies, and reading a typed list. toList reads
 * through GsonInstrumentation.fromJson rather than calling Gson directly.
 */
package com.newrelic.core.cds.moshi

import okio.Buffer
import StringLookup.StringTable
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@Instrumented
object JsonParsingUtil {
    /**
     * An empty array stands in for a null parse, so the result is null when the parse gives null,
     * the array is empty or the first element is not a JSON object.
     */
    fun getFirstOrNull(jsonArray: String) = (StringTable.fromJson(JsonArray::class.java, jsonArray) ?: JsonArray()).firstOrNull() as? JsonObject

    // Falls back to the unformatted input when it is too large or cannot be parsed
    fun prettify(json: String): String? = when {
        json.length > 500000 -> json
        else ->
            try {
                val jsonObject = Moshi.Builder()
                    .addLast(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(Any::class.java)
                    .fromJson(json)
                // Input that parses to null, such as the literal null, returns null instead of the
                // input.
                if (jsonObject != null) {
                    try {
                        val buffer = Buffer()
                        // Uses two-space indentation; running out of memory while writing returns
                        // a fixed error object, not the raw input.
                        val jsonWriter = JsonWriter.of(buffer).apply {
                            indent = "  "
                        }
                        Moshi.Builder()
                            .addLast(KotlinJsonAdapterFactory())
                            .build()
                            .adapter(Any::class.java)
                            .toJson(jsonWriter, jsonObject)
                        buffer.readUtf8()
                    } catch (_: OutOfMemoryError) {
                        "{\"error\": \"JSON too large to serialize\"}"
                    }
                } else {
                    null
                }
            } catch (_: OutOfMemoryError) {
                json
            } catch (_: Exception) {
                json
            }
    }

    /**
     * The literal null gives an empty map, while malformed JSON throws from Moshi.
     */
    fun toKeyValues(moshi: Moshi, json: String): Map<String, Any> = moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)).fromJson(json) ?: emptyMap()

    fun <T> toList(jsonArray: String?, clazz: Class<T>) = GsonInstrumentation.fromJson(Gson(), jsonArray, TypeToken.getParameterized(List::class.java, clazz).type) as List<T>?
}
