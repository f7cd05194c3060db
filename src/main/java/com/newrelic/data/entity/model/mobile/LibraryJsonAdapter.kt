/*
 * Reads and writes Library JSON objects with Moshi through three delegate adapters: nullable
 * String for the four text fields, Map<String, Any?> for codeType and nullable boxed Boolean for
 * userLibrary. codeType is handled differently from the rest. An explicit JSON null for it throws,
 * while a missing codeType key falls back to an empty map, matching the class default. Every other
 * field treats null and absence alike and stays null. toJson always emits the six keys in a fixed
 * order.
 */
package com.newrelic.data.entity.model.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class LibraryJsonAdapter(moshi: Moshi) : JsonAdapter<Library>() {
  private val options: JsonReader.Options = JsonReader.Options.of("baseAddress", "codeType",
      "imageName", "imageSize", "imageUuid", "userLibrary")

  /**
   * Shared by baseAddress, imageName, imageSize and imageUuid; "baseAddress" only labels errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "baseAddress")

  /**
   * With Any as the value type, Moshi's standard object adapter decodes nested values as maps,
   * lists, strings, doubles, booleans or null.
   */
  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "codeType")

  /**
   * javaObjectType asks for java.lang.Boolean, the boxed type, so null can be read and written.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "userLibrary")

  public override fun fromJson(reader: JsonReader): Library {
    var baseAddress: String? = null
    var codeType: Map<String, Any?>? = null
    var imageName: String? = null
    var imageSize: String? = null
    var imageUuid: String? = null
    var userLibrary: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> baseAddress = nullableStringAdapter.fromJson(reader)
        // For example, "codeType": null throws here, while {"imageName": "x"} with no codeType key
        // yields codeType = emptyMap().
        1 -> codeType = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("codeType", "codeType", reader)
        2 -> imageName = nullableStringAdapter.fromJson(reader)
        3 -> imageSize = nullableStringAdapter.fromJson(reader)
        4 -> imageUuid = nullableStringAdapter.fromJson(reader)
        5 -> userLibrary = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Library(
        baseAddress = baseAddress,
        codeType = codeType ?: emptyMap(),
        imageName = imageName,
        imageSize = imageSize,
        imageUuid = imageUuid,
        userLibrary = userLibrary
        )
  }

  public override fun toJson(writer: JsonWriter, value_: Library?) {
    // Null input is refused; wrap the adapter in nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("baseAddress")
    nullableStringAdapter.toJson(writer, value_.baseAddress)
    writer.name("codeType")
    mapOfStringNullableAnyAdapter.toJson(writer, value_.codeType)
    writer.name("imageName")
    nullableStringAdapter.toJson(writer, value_.imageName)
    writer.name("imageSize")
    nullableStringAdapter.toJson(writer, value_.imageSize)
    writer.name("imageUuid")
    nullableStringAdapter.toJson(writer, value_.imageUuid)
    writer.name("userLibrary")
    nullableBooleanAdapter.toJson(writer, value_.userLibrary)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("Library").append(')')
  }
}
