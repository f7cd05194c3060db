/*
 * Builds a selection handler that takes an index into tableData, writes that row as indented JSON
 * with Moshi, and passes the text to cb with true; an out-of-range index or a null cb does
 * nothing.
 */
package com.newrelic.widget.compose

import okio.Buffer
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun ComposableWithData2(tableData: List<Map<String, Any?>>, cb: ((Boolean, String) -> Unit)?): (Int) -> Unit = {
    tableData.getOrNull(it)?.let { data ->
        cb?.let { cb ->
            var result: String
            try {
                val buffer = Buffer()
                val jsonWriter = JsonWriter.of(buffer)
                // Two-space indent makes the output pretty-printed rather than a single line.
                jsonWriter.indent = "  "
                Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build().adapter(Map::class.java).toJson(jsonWriter, data)
                result = buffer.readUtf8()
            } catch (err: OutOfMemoryError) {
                // If serialization runs out of memory, a fixed JSON error object is sent instead,
                // so cb is still called.
                result = "{\"error\": \"JSON too large to serialize\"}"
            }
            cb(true, result)
        }
    }
}
