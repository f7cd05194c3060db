/*
 * Reads and writes CdsMetricsExplorerGroupByQuery.Response as a JSON object with a single series
 * key. The list itself is handed to a Moshi list adapter, which handles each element through
 * whatever adapter Moshi holds for Sery. Unlike the Request adapter, a missing or null series is
 * accepted and yields series = null, which mapToStringList then turns into an empty list.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CdsMetricsExplorerGroupByQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CdsMetricsExplorerGroupByQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("series")

    /**
     * The adapter is built for List<Sery> and stored under the nullable type, because series may
     * be absent or null.
     */
    private val nullableListOfNullableSeryAdapter:
            JsonAdapter<List<CdsMetricsExplorerGroupByQuery.Response.Sery?>?> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java,
                    CdsMetricsExplorerGroupByQuery.Response.Sery::class.java), emptySet(), "series")

    public override fun fromJson(reader: JsonReader): CdsMetricsExplorerGroupByQuery.Response {
        var series: List<CdsMetricsExplorerGroupByQuery.Response.Sery?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no unexpectedNull check here, so a JSON null simply leaves series null.
                0 -> series = nullableListOfNullableSeryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Keys other than series are discarded, so extra fields in a response do not
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CdsMetricsExplorerGroupByQuery.Response(
                series = series
        )
    }

    override fun toJson(writer: JsonWriter, value_: CdsMetricsExplorerGroupByQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("series")
        // A null series is written as a JSON null, not left out.
        nullableListOfNullableSeryAdapter.toJson(writer, value_.series)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CdsMetricsExplorerGroupByQuery.Response)"
}
