/*
 * Converts between JSON and MonitorFailureListQuery.Response. fromJson hands the "errors" and
 * "data" values to nested adapters obtained from Moshi and skips any other keys. It also records
 * in a bit mask which of the two keys appeared. toJson always writes both keys and passes possibly
 * null values to the same nested adapters. constructorRef caches the reflective defaults
 * constructor across calls.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorFailureListQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorFailureListQuery.Response>() {
  /**
   * The option indices match the when branches below: 0 is errors and 1 is data.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<MonitorFailureListQuery.Response.Error>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      MonitorFailureListQuery.Response.Error::class.java), emptySet(), "errors")

  private val nullableDataAdapter: JsonAdapter<MonitorFailureListQuery.Response.Data?> =
      moshi.adapter(MonitorFailureListQuery.Response.Data::class.java, emptySet(), "data")

  /**
   * Volatile makes a constructor looked up on one thread visible to others; two threads racing
   * only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MonitorFailureListQuery.Response>? = null

  override fun fromJson(reader: JsonReader): MonitorFailureListQuery.Response {
    var errors: List<MonitorFailureListQuery.Response.Error>? = null
    var data: MonitorFailureListQuery.Response.Data? = null
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          // Clears bit 0 (value 1); a repeated key just clears it again, and the last value wins.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, meaning both keys appeared, so the primary constructor
    // is used directly; if only "data" appeared, mask0 is -2 and the defaults path runs.
    if (mask0 == -4) {
      return MonitorFailureListQuery.Response(
          errors = errors,
          data = data
      )
    }
    // Some properties were absent, so the defaults constructor fills them in.
    val localConstructor: Constructor<MonitorFailureListQuery.Response> = this.constructorRef
        ?: MonitorFailureListQuery.Response::class.java.getDeclaredConstructor(List::class.java,
            MonitorFailureListQuery.Response.Data::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in the mask tell the constructor which parameters take their defaults, for example
    // -2 leaves bit 0 set so errors gets its default; the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(errors, data, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: MonitorFailureListQuery.Response?) {
    if (value == null) {
      // A null value throws instead of writing a JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value.errors)
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("MonitorFailureListQuery.Response").append(')')
    }
}
