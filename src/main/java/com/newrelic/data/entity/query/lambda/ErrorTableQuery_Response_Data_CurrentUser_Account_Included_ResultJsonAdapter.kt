/*
 * Converts ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result to and from a JSON
 * object with an integer "count" and a string array "facet". The int adapter is fetched for the
 * primitive type and the list adapter for List<String>. fromJson records each member and sets its
 * mask bit. It uses the direct constructor when both members were present and the cached defaults
 * constructor otherwise. toJson writes count, then facet.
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
        ErrorTableQuery_Response_Data_CurrentUser_Account_Included_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count", "facet")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "facet")

  @Volatile
  private var constructorRef: Constructor<ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result>?
      = null

  override fun toString(): String = buildString(87) {
      append("GeneratedJsonAdapter(").append("ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result").append(')') }

  override fun fromJson(reader: JsonReader): ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result
      {
    // Starts at 0 rather than null because a missing count is still passed to the defaults
    // constructor's primitive int parameter, and reflection cannot unbox a null there. The set
    // mask bit makes the constructor disregard this 0.
    var count: Int? = 0
    var facet: List<String>? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here, and a value that is present but not an int is rejected by the
          // int adapter itself.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          facet = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("facet", "facet", reader)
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
    // For example, {"facet":["a"]} leaves the mask at -1 and 0xfffffffd = 0xfffffffd, not
    // 0xfffffffc. Result is then built reflectively, with 0 in the count slot and bit 0 set.
    return if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result(
          count = count!!,
          facet = facet!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result::class.java.getDeclaredConstructor(
              Int::class.javaPrimitiveType,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          count,
          facet,
          mask,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: ErrorTableQuery.Response.Data.CurrentUser.Account.Included.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("facet")
    listOfStringAdapter.toJson(writer, value_.facet)
    writer.endObject()
  }
}
