/*
 * Converts an error object with the keys extensions, locations, message and path between JSON and
 * its Kotlin model with Moshi. Nested extensions and each location go through adapters Moshi
 * supplies for those types. Reading records which keys appeared in a bit mask: all four present
 * uses the plain constructor, and otherwise a cached reflective constructor applies defaults for
 * the absent ones.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetInfraFilteredEntitiesGraphQuery_Response_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Error>() {
  /**
   * The position of each name is the index that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extensions", "locations",
      "message", "path")

  /**
   * Extensions are read by Moshi's adapter for that type; a JSON null gives null.
   */
  private val nullableExtensionsAdapter: JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Error.Extensions?>
      = moshi.adapter(GetInfraFilteredEntitiesGraphQuery.Response.Error.Extensions::class.java,
      emptySet(), "extensions")

  /**
   * Built from List<Location> with Types.newParameterizedType, so each element is decoded by the
   * location type's adapter.
   */
  private val nullableListOfNullableLocationAdapter: JsonAdapter<List<GetInfraFilteredEntitiesGraphQuery.Response.Error.Location>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetInfraFilteredEntitiesGraphQuery.Response.Error.Location::class.java), emptySet(),
      "locations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Reads path as a list of strings; a non-string element fails inside this adapter.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "path")

  /**
   * Holds the defaults constructor once it is first needed, so later incomplete objects skip the
   * reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesGraphQuery.Response.Error>? =
      null

  override fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesGraphQuery.Response.Error
      {
    // Bit 0 is extensions, bit 1 locations, bit 2 message and bit 3 path. A cleared bit means the
    // key appeared, even with a null value.
    var mask0 = -1
    var extensions: GetInfraFilteredEntitiesGraphQuery.Response.Error.Extensions? = null
    var locations: List<GetInfraFilteredEntitiesGraphQuery.Response.Error.Location>? = null
    var message: String? = null
    var path: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // This branch runs for an explicit JSON null too, so a present null is kept distinct
          // from an absent key.
          extensions = nullableExtensionsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          locations = nullableListOfNullableLocationAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          path = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys are skipped together with their values so parsing continues at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an error with only message present leaves the mask at 0xfffffffb. Bits 0, 1 and
    // 3 stay set, so the constructor below fills in defaults for extensions, locations and path.
    return if (mask0 == 0xfffffff0.toInt()) {
      GetInfraFilteredEntitiesGraphQuery.Response.Error(
          extensions = extensions,
          locations = locations,
          message = message,
          path = path
      )
    } else {
      // The argument types must mirror the declared constructor: Extensions, List, String, List,
      // the int mask and the marker.
      val localConstructorRef =
          this.constructorRef ?:
          GetInfraFilteredEntitiesGraphQuery.Response.Error::class.java.getDeclaredConstructor(GetInfraFilteredEntitiesGraphQuery.Response.Error.Extensions::class.java,
              List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The trailing null fills the marker parameter; only the mask decides which defaults apply.
      localConstructorRef.newInstance(extensions, locations, message, path, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetInfraFilteredEntitiesGraphQuery.Response.Error?) {
    // Null errors are rejected here; callers that need nulls wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the same fixed order.
    writer.beginObject()
    writer.name("extensions")
    nullableExtensionsAdapter.toJson(writer, value_.extensions)
    writer.name("locations")
    nullableListOfNullableLocationAdapter.toJson(writer, value_.locations)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("path")
    // A null path is still handed to the writer, which applies its own null handling.
    nullableListOfNullableStringAdapter.toJson(writer, value_.path)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetInfraFilteredEntitiesGraphQuery.Response.Error)"
}
