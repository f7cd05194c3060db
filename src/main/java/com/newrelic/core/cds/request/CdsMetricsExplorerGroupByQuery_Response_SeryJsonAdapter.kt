/*
 * Reads and writes Response.Sery, whose data key holds a list of rows, each row itself a list of
 * arbitrary JSON values. Moshi's Any handling turns those values into strings, Doubles, Booleans,
 * maps or lists. mapToStringList relies on the second cell of the first row being such a list. A
 * missing or null data key gives data = null.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CdsMetricsExplorerGroupByQuery_Response_SeryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CdsMetricsExplorerGroupByQuery.Response.Sery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Moshi reads untyped JSON numbers as Double, so a cell holding 5 becomes 5.0, and
     * mapToStringList would render it as "5.0".
     */
    private val nullableListOfNullableListOfNullableAnyAdapter: JsonAdapter<List<List<Any?>?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, Any::class.java)), emptySet(), "data")

    public override fun fromJson(reader: JsonReader):
            CdsMetricsExplorerGroupByQuery.Response.Sery {
        var data: List<List<Any?>?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableListOfNullableListOfNullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Any key other than data is skipped together with its whole value, nested
                    // rows included.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CdsMetricsExplorerGroupByQuery.Response.Sery(
                data = data
        )
    }

    override
    fun toJson(writer: JsonWriter, value_: CdsMetricsExplorerGroupByQuery.Response.Sery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Rows are written back in the same nested list shape they were read in.
        nullableListOfNullableListOfNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(CdsMetricsExplorerGroupByQuery.Response.Sery)"
}
