/*
 * Converts ServiceLevelQuery.Response.Error, with its locations list, message, path list and
 * extensions object, between JSON and Kotlin through Moshi. Each property has its own delegate
 * adapter fetched from Moshi at construction, so list elements and the nested extension are parsed
 * by whatever adapters Moshi resolves for those types. fromJson clears one bit of mask0 for each
 * name it finds. After the object closes, it builds through the primary constructor when all four
 * names were seen, and through the cached defaults constructor otherwise. toJson writes the four
 * names in a fixed order.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceLevelQuery.Response.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locations", "message", "path",
      "extensions")

  /**
   * Types.newParameterizedType builds the List<Location> type, so Moshi returns a list adapter
   * that hands each element to the adapter for Location.
   */
  private val nullableListOfNullableLocationAdapter: JsonAdapter<List<ServiceLevelQuery.Response.Error.Location?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceLevelQuery.Response.Error.Location::class.java), emptySet(),
      "locations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "path")

  private val nullableExtensionAdapter: JsonAdapter<ServiceLevelQuery.Response.Error.Extension?> =
      moshi.adapter(ServiceLevelQuery.Response.Error.Extension::class.java, emptySet(),
      "extensions")

  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Error>? = null

  public override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Error)")
  }

  public override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Error {
    var locations: List<ServiceLevelQuery.Response.Error.Location?>? = null
    var message: String? = null
    var path: List<String?>? = null
    var extensions: ServiceLevelQuery.Response.Error.Extension? = null
    // Bits 0 to 3 stand for locations, message, path and extensions, in that order, and clearing
    // all four gives -16. For example, {"message": "x"} clears only bit 1 and leaves -3, so the
    // other three properties take their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          locations = nullableListOfNullableLocationAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          path = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          extensions = nullableExtensionAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present, so the primary constructor can be used directly.
    if (mask0 == -16) {
      return ServiceLevelQuery.Response.Error(
          locations = locations,
          message = message,
          path = path,
          extensions = extensions
      )
    }
    // Otherwise let the defaults constructor fill in the missing fields.
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Error::class.java.getDeclaredConstructor(List::class.java,
            String::class.java, List::class.java, ServiceLevelQuery.Response.Error.Extension::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(locations, message, path, extensions, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceLevelQuery.Response.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property name is written even when its value is null; how a null value then appears
    // depends on the writer and the delegate adapters.
    writer.beginObject()
    writer.name("locations")
    nullableListOfNullableLocationAdapter.toJson(writer, value_.locations)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("path")
    nullableListOfNullableStringAdapter.toJson(writer, value_.path)
    writer.name("extensions")
    nullableExtensionAdapter.toJson(writer, value_.extensions)
    writer.endObject()
  }
}
