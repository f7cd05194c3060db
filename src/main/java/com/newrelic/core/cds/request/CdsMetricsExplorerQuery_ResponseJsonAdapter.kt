/*
 * Converts CdsMetricsExplorerQuery.Response to and from JSON with the single key "series".
 * fromJson records in a bitmask whether series was read. If it was, the constructor is called
 * directly. If not, the Kotlin synthetic defaults constructor is called by reflection, so the
 * empty-list default applies. That constructor is looked up once and cached in a volatile field
 * shared by later calls.
 */
package com.newrelic.core.cds.request

import com.newrelic.core.cds.request.CdsMetricsExplorerQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsMetricsExplorerQuery_ResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of("series")

    /**
     * Moshi resolves this List type to one that decodes each element with the Sery adapter.
     */
    private val listOfSeryAdapter:
            JsonAdapter<List<Response.Sery>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    Response.Sery::class.java), emptySet(), "series")

    /**
     * Two threads may both look up the constructor on first use and each store it. Later calls
     * reuse whatever was stored.
     */
    @Volatile
    private var constructorRef: Constructor<Response>? = null

    override fun fromJson(reader: JsonReader): Response {
        var series: List<Response.Sery>? = null
        // All bits start set. Bit 0 stands for series, and clearing it marks series as supplied:
        // -1 and -2 gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for series throws instead of falling back to the default.
                    series = listOfSeryAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("series",
                                    "series", reader)
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            // series!! holds because mask0 becomes -2 only after series was assigned a non-null
            // list.
            Response(series!!)
        } else {
            // The synthetic constructor takes the list, the int mask and a marker. A set bit 0
            // with a null list makes Kotlin use listOf().
            val localConstructor = constructorRef ?:
            Response::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                    series,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("series")
        listOfSeryAdapter.toJson(writer, value_.series)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(54) { append("GeneratedJsonAdapter(CdsMetricsExplorerQuery.Response)") }
}
