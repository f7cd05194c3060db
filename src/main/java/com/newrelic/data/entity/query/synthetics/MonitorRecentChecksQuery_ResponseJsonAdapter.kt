/*
 * Reads and writes Response JSON with a key loop over the options table, using the injected
 * Moshi's adapters for the errors list and for Data. Each known key's value goes into a local,
 * other keys are skipped, and the Response is built after the object closes. mask0 tracks which
 * defaulted parameters were supplied. If all were, the constructor is called directly; otherwise a
 * constructor taking the mask is found by reflection, so missing parameters get their Kotlin
 * defaults.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonitorRecentChecksQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MonitorRecentChecksQuery.Response>() {
  /**
   * Index 0 is errors and 1 is data; selectName gives -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<MonitorRecentChecksQuery.Response.Error>?>
      = moshi.adapter<List<MonitorRecentChecksQuery.Response.Error>?>(Types.newParameterizedType(List::class.java,
      MonitorRecentChecksQuery.Response.Error::class.java), emptySet(), "errors")

  private val dataAdapter: JsonAdapter<MonitorRecentChecksQuery.Response.Data> =
      moshi.adapter<MonitorRecentChecksQuery.Response.Data>(MonitorRecentChecksQuery.Response.Data::class.java,
      emptySet(), "data")

  /**
   * Found on first use of the reflective path and then reused; volatile so other threads see the
   * stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<MonitorRecentChecksQuery.Response>? = null

  /**
   * Capacity 55 is the length of the appended text.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(MonitorRecentChecksQuery.Response)")
  }

  override fun fromJson(reader: JsonReader): MonitorRecentChecksQuery.Response {
    var errors: List<MonitorRecentChecksQuery.Response.Error>? = null
    var data: MonitorRecentChecksQuery.Response.Data? = null
    // Starts with all bits set; bit 0 stands for errors and is cleared once that key is read, even
    // when its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // errors
          errors = nullableListOfErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A data key whose value is JSON null fails here; an absent data key fails later as
        // missing.
        1 -> {
          // data
          data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -2, so this holds only when errors was present: {"errors":[],"data":{}} gives
    // -1 and -2 = -2, while {"data":{}} leaves -1 and takes the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MonitorRecentChecksQuery.Response(
          errors = errors,
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes'DefaultConstructorMarker')
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MonitorRecentChecksQuery.Response> =
          this.constructorRef ?:
          MonitorRecentChecksQuery.Response::class.java.getDeclaredConstructor(List::class.java,
          MonitorRecentChecksQuery.Response.Data::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters take their defaults; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          /* errors = */ errors,
          /* data = */ data ?: throw Util.missingProperty("data_", "data", reader),
          /* mask0 = */ mask0,
          /* mask1 = */ null
      )
    }
  }

  /**
   * A null value throws instead of writing null; errors is written even when it is null.
   */
  override fun toJson(writer: JsonWriter, value_: MonitorRecentChecksQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
