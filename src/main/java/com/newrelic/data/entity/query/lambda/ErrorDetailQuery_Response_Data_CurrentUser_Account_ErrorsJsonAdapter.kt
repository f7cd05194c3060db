/*
 * Maps ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors to and from a JSON object with
 * __typename and results, where results is a list of string-keyed maps. Reading consumes one
 * object, routes __typename through stringAdapter and results through the list adapter, skips
 * other keys, and clears one bit of mask0 for each of the two keys seen. Unlike __typename,
 * results accepts JSON null. The closed object is then built either directly or through a cached
 * reflective constructor that applies defaults for missing keys. Writing outputs both keys in
 * order, with results possibly null.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorDetailQuery_Response_Data_CurrentUser_Account_ErrorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "results")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__typename")

  /**
   * Parses results as a list of maps from String to any value, built from Types so that the
   * generic element types reach Moshi; its output may be null.
   */
  private val nullableListOfNullableMapOfNullableStringNullableAnyAdapter:
      JsonAdapter<List<Map<String, Any?>>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
      "results")

  @Volatile
  private var constructorRef:
      Constructor<ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader):
      ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors? {
    return try {
      reader.beginObject()
      var __typename: String? = null
      var results: List<Map<String, Any?>>? = null
      var mask0 = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            __typename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__typename",
                "__typename", reader)
            mask0 = mask0 and (1.inv())
          }
          1 -> {
            // There is no null check here, so a JSON null still clears bit 1; an explicit null and
            // a missing key therefore reach different constructors.
            results = nullableListOfNullableMapOfNullableStringNullableAnyAdapter.fromJson(reader)
            mask0 = mask0 and (2.inv())
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      if (mask0 == 0xfffffffc.toInt()) {
        // The cast only changes the static element type of the list, and a null list passes
        // through unchanged.
        ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors(__typename!!, results as List<Map<String, Any>>?)
      } else {
        val localConstructor = constructorRef
            ?: ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Here, for example, results alone gives mask0 of -3 with bit 0 still set, so this
        // constructor supplies the default for __typename.
        localConstructor.newInstance(__typename, results, mask0, null)
      }
    } catch (e: Throwable) {
      throw e
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.__typename)
    writer.name("results")
    nullableListOfNullableMapOfNullableStringNullableAnyAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(79) {
      append("GeneratedJsonAdapter(").append("ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors").append(')') }
}
