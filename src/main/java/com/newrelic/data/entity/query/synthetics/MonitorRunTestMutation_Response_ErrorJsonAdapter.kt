/*
 * Converts a response Error, which holds a nullable list of source locations and a nullable
 * message, between JSON and Kotlin. Locations go through a list adapter whose elements are handled
 * by the Location adapter Moshi supplies. Messages go through the string adapter. fromJson records
 * each property seen in a mask. When both appear it calls the constructor directly. Otherwise it
 * calls the cached reflective defaults constructor, passing the mask so the missing properties get
 * their defaults.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation.Response.Error
import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation.Response.Error.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorRunTestMutation_Response_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Error>() {
  /**
   * Reused after the first lookup, so reflection runs at most once per thread race rather than
   * once per read.
   */
  @Volatile
  private var constructorRef: Constructor<Error>? = null

  /**
   * Index 0 is locations and index 1 is message. These must match the bits cleared below.
   */
  private val options: Options = Options.of("locations", "message")

  private
      /**
       * Typed with nullable elements, so a null entry in the JSON array can be held in the list.
       */
      val nullableListOfNullableLocationAdapter:
      JsonAdapter<List<Location?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(), "locations")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  public override fun fromJson(reader: JsonReader): MonitorRunTestMutation.Response.Error {
    var locations: List<MonitorRunTestMutation.Response.Error.Location?>? = null
    var message: String? = null

    // Bit 0 tracks locations and bit 1 tracks message. Each starts set and is cleared when its
    // name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          locations = nullableListOfNullableLocationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Requires both bits cleared. The cast in the direct call only changes the static element
    // type; no element is inspected. Example: {"message":"x"} gives 0xfffffffd, so locations takes
    // its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Error(
          locations = locations as List<MonitorRunTestMutation.Response.Error.Location>?,
          message = message
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Error> = this.constructorRef ?:
          Error::class.java.getDeclaredConstructor(List::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Order is list, message, mask, then null for the marker, matching the constructor looked up
      // above.
      return localConstructor.newInstance(
          locations,
          message,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MonitorRunTestMutation.Response.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes locations and message in that order, each through its own adapter.
    writer.beginObject()
    writer.name("locations")
    nullableListOfNullableLocationAdapter.toJson(writer, value_.locations)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * Capacity 59 is 21 prefix characters, 37 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("MonitorRunTestMutation.Response.Error").append(')')
    }
}
