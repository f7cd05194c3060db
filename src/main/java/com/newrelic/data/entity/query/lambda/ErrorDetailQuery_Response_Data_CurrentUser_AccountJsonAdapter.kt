/*
 * Maps ErrorDetailQuery.Response.Data.CurrentUser.Account to and from a JSON object holding
 * __typename and errors. Parsing consumes one object, sends __typename to stringAdapter and errors
 * to errorsAdapter, skips any other key, and tracks in mask0 which of the two appeared. A value
 * that is present must not be JSON null for either key. Once the object closes, a complete pair
 * goes straight to the public constructor, and anything less goes through a reflectively found
 * constructor kept in constructorRef. Serialising writes __typename and then errors.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorDetailQuery_Response_Data_CurrentUser_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorDetailQuery.Response.Data.CurrentUser.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "errors")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__typename")

  private val errorsAdapter: JsonAdapter<ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors> =
      moshi.adapter(ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors::class.java,
      emptySet(), "errors")

  /**
   * Filled on the first object that lacks a key; Volatile makes the cached value visible to other
   * threads, and two threads racing only repeat the same lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<ErrorDetailQuery.Response.Data.CurrentUser.Account>? = null

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): ErrorDetailQuery.Response.Data.CurrentUser.Account? {
    return try {
      reader.beginObject()
      var __typename: String? = null
      var errors: ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors? = null
      var mask0 = -1
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            __typename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("__typename",
                "__typename", reader)
            mask0 = mask0 and (1.inv())
          }
          1 -> {
            errors = errorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
                "errors", reader)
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
      // Both bits cleared means both keys were read; for example, an object with only errors gives
      // -1 and ~2, which is -3, so the reflective path runs.
      if (mask0 == 0xfffffffc.toInt()) {
        ErrorDetailQuery.Response.Data.CurrentUser.Account(__typename!!, errors!!)
      } else {
        val localConstructor = constructorRef
            ?: ErrorDetailQuery.Response.Data.CurrentUser.Account::class.java.getDeclaredConstructor(String::class.java, ErrorDetailQuery.Response.Data.CurrentUser.Account.Errors::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Missing fields are passed as null with their bits still set in mask0, which tells this
        // constructor to use its default values for those parameters; the trailing null fills the
        // marker parameter.
        localConstructor.newInstance(__typename, errors, mask0, null)
      }
    } catch (e: Throwable) {
      throw e
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: ErrorDetailQuery.Response.Data.CurrentUser.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.__typename)
    writer.name("errors")
    errorsAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("ErrorDetailQuery.Response.Data.CurrentUser.Account").append(')') }
}
