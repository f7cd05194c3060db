/*
 * Reads and writes ErrorTableQuery.Response.Data.CurrentUser.Account as a JSON object with
 * "__typename" and "included". The string and the nested Included object are delegated to adapters
 * obtained from Moshi at construction. fromJson gathers the members into locals and clears one
 * mask bit per member found. After endObject it chooses between the ordinary constructor and a
 * reflectively invoked defaults constructor, whose handle is cached in constructorRef. toJson
 * mirrors the read side, emitting both members in order.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorTableQuery_Response_Data_CurrentUser_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorTableQuery.Response.Data.CurrentUser.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "included")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "__typename")

  private val includedAdapter: JsonAdapter<ErrorTableQuery.Response.Data.CurrentUser.Account.Included>
      =
      moshi.adapter(ErrorTableQuery.Response.Data.CurrentUser.Account.Included::class.java,
      emptySet(), "included")

  @Volatile
  private var constructorRef: Constructor<ErrorTableQuery.Response.Data.CurrentUser.Account>? = null

  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("ErrorTableQuery.Response.Data.CurrentUser.Account").append(')') }

  override fun fromJson(reader: JsonReader): ErrorTableQuery.Response.Data.CurrentUser.Account {
    var __typename: String? = null
    var included: ErrorTableQuery.Response.Data.CurrentUser.Account.Included? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A literal null for either member throws a JsonDataException naming the field, so the
          // local is never left null by an explicit JSON null.
          __typename = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("__typename", "__typename", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          included = includedAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("included", "included", reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both members present, the mask is -1 and 0xfffffffe and 0xfffffffd = 0xfffffffc, and
    // the constructor is called directly. If included is missing, bit 1 stays set, giving
    // 0xfffffffe, and the defaults constructor fills that property in.
    return if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ErrorTableQuery.Response.Data.CurrentUser.Account(
          __typename = __typename!!,
          included = included!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ErrorTableQuery.Response.Data.CurrentUser.Account::class.java.getDeclaredConstructor(
              String::class.java,
              ErrorTableQuery.Response.Data.CurrentUser.Account.Included::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          __typename,
          included,
          mask,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorTableQuery.Response.Data.CurrentUser.Account?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    stringAdapter.toJson(writer, value_.__typename)
    writer.name("included")
    includedAdapter.toJson(writer, value_.included)
    writer.endObject()
  }
}
