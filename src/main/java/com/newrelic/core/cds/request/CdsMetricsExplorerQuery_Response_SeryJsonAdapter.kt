/*
 * Converts CdsMetricsExplorerQuery.Response.Sery to and from JSON with the single key "data".
 * fromJson reads data through a nested-list adapter and tracks with a bitmask whether the key
 * appeared. Without it, the reflective defaults constructor supplies the empty list. The
 * constructor lookup is cached across calls in a volatile field.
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

class CdsMetricsExplorerQuery_Response_SeryJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Response.Sery>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The inner Any elements come from Moshi's untyped adapter, so cells may be Double, String,
   * Boolean, Map or List, depending on the JSON.
   */
  private val listOfListOfAnyAdapter: JsonAdapter<List<List<Any>>> =
          moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
          Any::class.java)), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<Response.Sery>? = null

  override fun fromJson(reader: JsonReader): Response.Sery {
    var data: List<List<Any>>? = null
    // Bit 0 tracks data. Once data is read, -1 and -2 leaves -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for data throws. The error names the property data_ and the JSON key data.
          data = listOfListOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                  reader)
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
      // All parameters with defaults are set, invoke the constructor directly.
      @Suppress("UNCHECKED_CAST")
      Response.Sery(
          data = data!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Response.Sery> = constructorRef ?:
      Response.Sery::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // data is null on this path and bit 0 is still set, so the constructor substitutes listOf().
      localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws. Otherwise data is always written, even when empty.
   */
  override fun toJson(writer: JsonWriter, value_: Response.Sery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfListOfAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(59) { append("GeneratedJsonAdapter(CdsMetricsExplorerQuery.Response.Sery)") }
}
