/*
 * Reads and writes QuabeDorError as a JSON object with four optional keys, each handled by its own
 * delegate adapter from the given Moshi. fromJson records in a bitmask which keys it saw, then
 * either calls the constructor directly when all four were present or lets the missing ones take
 * their declared defaults through a cached reflective constructor. toJson writes all four names
 * every time, nulls included.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuabeDorErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuabeDorError>() {
  /**
   * The index order here matches the when branches below: locations 0, message 1, path 2,
   * extensions 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locations", "message", "path",
      "extensions")

  private val nullableListOfNullableLocationAdapter: JsonAdapter<List<QuabeDorError.Location>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      QuabeDorError.Location::class.java), emptySet(), "locations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "path")

  private val nullableExtensionAdapter: JsonAdapter<QuabeDorError.Extension?> =
      moshi.adapter(QuabeDorError.Extension::class.java, emptySet(), "extensions")

  /**
   * Looked up on first need and then reused; concurrent first calls may each look it up, but they
   * all find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<QuabeDorError>? = null

  public override fun fromJson(reader: JsonReader): QuabeDorError {
    var locations: List<QuabeDorError.Location>? = null
    var message: String? = null
    var path: List<String>? = null
    var extensions: QuabeDorError.Extension? = null
    // Starts with every bit set; bit n is cleared when the key at option index n is read, even if
    // its value is JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> locations = nullableListOfNullableLocationAdapter.fromJson(reader)

            .also { mask0 = mask0 and 0x00000001.inv() }
        1 -> message = nullableStringAdapter.fromJson(reader)

            .also { mask0 = mask0 and 0x00000002.inv() }
        2 -> path = nullableListOfNullableStringAdapter.fromJson(reader)

            .also { mask0 = mask0 and 0x00000004.inv() }
        3 -> extensions = nullableExtensionAdapter.fromJson(reader)

            .also { mask0 = mask0 and 0x00000008.inv() }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all four low bits gives 0xfffffff0. For example, input holding only message and
    // path clears bits 1 and 2, leaving 0xfffffff9, so the else branch runs and the constructor
    // fills locations and extensions from their defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      QuabeDorError(
          locations = locations,
          message = message,
          path = path,
          extensions = extensions
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          QuabeDorError::class.java.getDeclaredConstructor(
              List::class.java,
              String::class.java,
              List::class.java,
              QuabeDorError.Extension::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      // The Kotlin defaults constructor takes the four values, then the mask whose set bits mark
      // the parameters to default, then a null marker.
      localConstructor.newInstance(
          locations,
          message,
          path,
          extensions,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: QuabeDorError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("QuabeDorError").append(')') }
}
