/*
 * Maps ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult to and from a JSON
 * object whose only known member is the integer "count". fromJson skips any other names and notes,
 * with a one-bit mask, whether count appeared. It then calls the plain constructor or the
 * reflective defaults constructor cached in constructorRef. toJson writes count alone.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class
        ErrorTableQuery_Response_Data_CurrentUser_Account_Included_TotalResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult>?
      = null

  override fun toString(): String = buildString(92) {
      append("GeneratedJsonAdapter(").append("ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult").append(')') }

  override fun fromJson(reader: JsonReader): ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult
      {
    // Initialized to 0 so that, when count is absent, the reflective call still has a non-null
    // value for its primitive int slot.
    var count: Int? = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          // A plain assignment gives the same result as a mask AND here, because count is the only
          // tracked bit: -1 and 0xfffffffe equals 0xfffffffe.
          mask = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} leaves the mask at -1, so count comes from its declared default instead
    // of the 0 passed in.
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult(
          count = count!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          count,
          mask,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: ErrorTableQuery.Response.Data.CurrentUser.Account.Included.TotalResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.endObject()
  }
}
