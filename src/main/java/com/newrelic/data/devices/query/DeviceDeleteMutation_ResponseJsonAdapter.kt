/*
 * Converts DeviceDeleteMutation.Response to and from a JSON object with a single "data" key.
 * fromJson records in a bit mask whether "data" was read. If it was, the plain constructor builds
 * the result. If not, a Kotlin defaults constructor is found by reflection and cached in
 * constructorRef, and that constructor lets the class apply its own default for data.
 */
package com.newrelic.data.devices.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeviceDeleteMutation_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeviceDeleteMutation.Response>() {
  /**
   * Filled in on the first parse that lacks "data". It is volatile so other threads see the cached
   * constructor; threads racing here only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceDeleteMutation.Response>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter:
      JsonAdapter<DeviceDeleteMutation.Response.Data?> = moshi.adapter(DeviceDeleteMutation.Response.Data::class.java,
      emptySet(), "data")

  public override fun fromJson(reader: JsonReader): DeviceDeleteMutation.Response {
    var `data`: DeviceDeleteMutation.Response.Data? = null
    // Set bits mark parameters that were not read and take their default values.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          `data` = nullableDataAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into -2.
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means "data" was present, even if its value was JSON null, so no default is
    // applied.
    if (mask == -2) {
      return DeviceDeleteMutation.Response(
          `data` = `data`,
      )
    }
    val constructor = this.constructorRef
        ?: DeviceDeleteMutation.Response::class.java.getDeclaredConstructor(
            DeviceDeleteMutation.Response.Data::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // When "data" is absent, the mask stays -1, so the constructor ignores the null passed in and
    // uses the declared default. The trailing null fills the marker parameter.
    return constructor.newInstance(`data`, mask, null)
  }

  public override fun toJson(writer: JsonWriter, value_: DeviceDeleteMutation.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(51) { append("GeneratedJsonAdapter(DeviceDeleteMutation.Response)") }
}
