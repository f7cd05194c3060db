/*
 * Deserializes and serializes ErrorTableQuery.Response.Data.CurrentUser.Account.Included, an
 * object with "__typename", a "results" array of Result objects and a "totalResult" object. The
 * list adapter is requested from Moshi for the parameterized type List<Result>, so each element
 * goes through the adapter Moshi holds for Result. fromJson walks the members once and keeps one
 * mask bit per property, then picks the direct or the cached reflective defaults constructor from
 * the final mask. toJson writes the three members in declaration order.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class
        ErrorTableQuery_Response_Data_CurrentUser_Account_IncludedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorTableQuery.Response.Data.CurrentUser.Account.Included>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "results",
      "totalResult")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__typename")

  // Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
  // List<Result> rather than for a raw List.
  private val listOfResultAdapter: JsonAdapter<List<ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result>>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result::class.java), emptySet(),
      "results")

  private val totalResultAdapter: JsonAdapter<ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult>
      =
      moshi.adapter(ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult::class.java,
      emptySet(), "totalResult")

  @Volatile
  private var constructorRef: Constructor<ErrorTableQuery.Response.Data.CurrentUser.Account.Included>?
      = null

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("ErrorTableQuery.Response.Data.CurrentUser.Account.Included").append(')') }

  override fun fromJson(reader: JsonReader): ErrorTableQuery.Response.Data.CurrentUser.Account.Included
      {
    var __typename: String? = null
    var results: List<ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result>? = null
    var totalResult: ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult? = null
    // Bits 0, 1 and 2 follow __typename, results and totalResult, and clearing all three gives
    // 0xfffffff8.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          __typename = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("__typename", "__typename", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // An empty JSON array is accepted and yields an empty list; only a JSON null is refused.
          results = listOfResultAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("results", "results", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          totalResult = totalResultAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("totalResult", "totalResult", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Take an object with results and totalResult but no __typename: it clears bits 1 and 2 only,
    // leaving 0xfffffff9. The reflective path then runs, and the set bit 0 makes the constructor
    // use the default for __typename.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ErrorTableQuery.Response.Data.CurrentUser.Account.Included(
          __typename = __typename!!,
          results = results!!,
          totalResult = totalResult!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ErrorTableQuery.Response.Data.CurrentUser.Account.Included::class.java.getDeclaredConstructor(
              kotlin.String::class.java,
              List::class.java,
              ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the order of the getDeclaredConstructor call, and the trailing null fills
      // the marker parameter.
      localConstructor.newInstance(
          __typename,
          results,
          totalResult,
          mask,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: ErrorTableQuery.Response.Data.CurrentUser.Account.Included?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.__typename)
    writer.name("results")
    listOfResultAdapter.toJson(writer, value_.results)
    writer.name("totalResult")
    totalResultAdapter.toJson(writer, value_.totalResult)
    writer.endObject()
  }
}
