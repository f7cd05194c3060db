/*
 * Reads and writes one Content entry: two string fields that share one string adapter and a
 * "contents" map of generic JSON values. fromJson reads keys in any order and clears one mask0 bit
 * per recognized key. It builds the model directly only when all three keys were seen; otherwise
 * the reflective constructor fills in defaults for the missing ones. toJson writes alias, contents
 * and function in that order.
 */
package com.newrelic.data.infrastructure.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InfraTableResponse_Data_Actor_Account_Nrql_RawResponse_Metadata_Contents_ContentJsonAdapter(
  moshi: Moshi,
) :
    JsonAdapter<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content>()
    {
  /**
   * Indices 0, 1 and 2 correspond to alias, contents and function, and to mask bits 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alias", "contents", "function")

  /**
   * Used for both alias and function, since each is a nullable String.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alias")

  /**
   * Map values come back as Moshi's generic types: nested maps, lists, strings, doubles, booleans
   * or null.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "contents")

  @Volatile
  private var
      constructorRef:
      Constructor<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content>?
      = null

  override
      fun toString(): String = "GeneratedJsonAdapter(${"InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content"})"

  @Suppress("UNCHECKED_CAST")
  override
      fun fromJson(reader: JsonReader): InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content
      {
    var alias: String? = null
    var contents: Map<String, Any>? = null
    var function: String? = null
    // Bits stay set for every key not yet read; a repeated key overwrites its value and clears the
    // same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          alias = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          contents = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          function = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three keys read clears bits 0 to 2, giving 0xfffffff8. For example,
    // {"alias":"a","function":"f"} leaves bit 1 set, so mask0 is 0xfffffffa. The synthetic
    // constructor then keeps the read alias and function and uses the default for contents.
    return if (mask0 == 0xfffffff8.toInt()) {
      InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content(
        alias = alias,
        contents = contents,
        function = function
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor =
          constructorRef ?: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content::class.java.getDeclaredConstructor(
          String::class.java, Map::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Arguments follow the looked-up signature: String, Map, String, the int mask, then null for
      // the marker parameter.
      localConstructor.newInstance(
          alias,
          contents,
          function,
          mask0,
          null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alias")
    // Each null string field is written as JSON null, which Moshi's writer drops unless
    // serializeNulls is on.
    nullableStringAdapter.toJson(writer, value_.alias)
    writer.name("contents")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.contents)
    writer.name("function")
    nullableStringAdapter.toJson(writer, value_.function)
    writer.endObject()
  }
}
