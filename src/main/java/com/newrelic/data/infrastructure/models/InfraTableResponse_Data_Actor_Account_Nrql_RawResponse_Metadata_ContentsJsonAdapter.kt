/*
 * Maps the Contents wrapper, an object whose "contents" key holds an array of Content entries. The
 * array is read and written by a list adapter that Moshi builds around the Content adapter.
 * fromJson records in mask0 whether "contents" appeared, then builds the model directly or through
 * the reflective constructor that supplies the declared default. toJson writes the list back under
 * the same name.
 */
package com.newrelic.data.infrastructure.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InfraTableResponse_Data_Actor_Account_Nrql_RawResponse_Metadata_ContentsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contents")

  /**
   * Requested as a parameterized List<Content> type; Moshi reads and writes each array element
   * with the Content adapter.
   */
  private val nullableListOfNullableContentAdapter:
      JsonAdapter<List<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content::class.java),
      emptySet(), "contents")

  /**
   * Cached after the first input missing "contents"; volatile so that later calls on any thread
   * can reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents>?
      = null

  override
      fun toString(): String = "GeneratedJsonAdapter(${"InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents"})"

  @Suppress("UNCHECKED_CAST")
  override
      fun fromJson(reader: JsonReader): InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents {
    var contents: List<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents.Content>?
        = null
    // Bit 0 stands for "contents" and is cleared once that key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contents = nullableListOfNullableContentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key and its whole value, nested arrays or objects included, are skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array still clears bit 0 and yields an empty list, not the default. Only a missing
    // key leaves mask0 at -1 and routes to the synthetic constructor.
    return if (mask0 == 0xfffffffe.toInt()) {
      InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents(
        contents = contents
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor =
          constructorRef ?: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      // The mask keeps bit 0 set, so the constructor ignores the null contents argument and
      // applies the default instead.
      localConstructor.newInstance(
          contents,
          mask0,
          null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contents")
    // Null contents is handed to the list adapter as JSON null; Moshi's writer omits the pair
    // unless serializeNulls is on.
    nullableListOfNullableContentAdapter.toJson(writer, value_.contents)
    writer.endObject()
  }
}
