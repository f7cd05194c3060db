/*
 * A Moshi adapter that reads widget responses arriving as either an array or a single object and
 * returns a list or null. It writes a list back only as text. Each read builds a derived Moshi
 * from the given one, adding SingleToArrayAdapter and WidgetResponseMetaDataAdapter, with the
 * Kotlin reflection factory added last.
 */
package com.newrelic.core.cds.moshi

import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.BufferedSource

class V3WidgetResponseAdapter(private val moshi: Moshi) {
    /**
     * Wraps a raw source in a JsonReader and hands it to the reader-based overload.
     */
    fun fromJson(bufferedSource: BufferedSource): List<CdsWidgetResponse>? = fromJson(JsonReader.of(bufferedSource))

    // A single object is wrapped into a one-element list
    @FromJson
    fun fromJson(reader: JsonReader): List<CdsWidgetResponse>? =
        when (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            // peek looks at the next token without consuming it, so the chosen adapter still reads
            // the whole value from its start.
            true -> {
                val type = Types.newParameterizedType(List::class.java, CdsWidgetResponse::class.java)
                moshi
                    .newBuilder()
                    .add(SingleToArrayAdapter.INSTANCE)
                    .add(WidgetResponseMetaDataAdapter(moshi))
                    .addLast(KotlinJsonAdapterFactory())
                    .build()
                    .adapter<List<CdsWidgetResponse>>(type)
                    .fromJson(reader)
            }
            else -> moshi
                .newBuilder()
                .add(SingleToArrayAdapter.INSTANCE)
                .add(WidgetResponseMetaDataAdapter(moshi))
                .addLast(KotlinJsonAdapterFactory())
                .build()
                .adapter(CdsWidgetResponse::class.java)
                .fromJson(reader)
                ?.let { listOf(it) }
        }

    @ToJson
    fun toJson(v3WidgetResponse: List<CdsWidgetResponse>?): String = when {
        // This returns the list's toString rather than JSON, or the text "no response" for null.
        v3WidgetResponse != null -> v3WidgetResponse.toString()
        else -> "no response"
    }
}
