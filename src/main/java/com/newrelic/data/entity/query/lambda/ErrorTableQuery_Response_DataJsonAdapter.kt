/*
 * Converts between a JSON object with a single "currentUser" member and
 * ErrorTableQuery.Response.Data, handing the nested object to the adapter Moshi supplies for
 * CurrentUser. fromJson scans the object's names and stores the value, and it records in a bitmask
 * whether the member arrived. It then builds the result through the normal constructor, or through
 * Kotlin's synthetic defaults constructor when the member is absent; that constructor's lookup is
 * cached in constructorRef. toJson writes the same single member back out.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorTableQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorTableQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentUser")

  private val currentUserAdapter: JsonAdapter<ErrorTableQuery.Response.Data.CurrentUser> =
      moshi.adapter(ErrorTableQuery.Response.Data.CurrentUser::class.java, emptySet(), "currentUser")

  /**
   * Filled on the first decode that misses currentUser. Concurrent first calls may each do the
   * lookup and store an equivalent constructor, and later calls reuse the stored one.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorTableQuery.Response.Data>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ErrorTableQuery.Response.Data").append(')') }

  override fun fromJson(reader: JsonReader): ErrorTableQuery.Response.Data {
    var currentUser: ErrorTableQuery.Response.Data.CurrentUser? = null
    // Every bit starts set, and reading currentUser clears bit 0. A full object therefore leaves
    // 0xfffffffe, while an object without the member leaves -1, which tells the defaults
    // constructor to use the declared default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currentUser = currentUserAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("currentUser", "currentUser", reader)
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
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ErrorTableQuery.Response.Data(
          currentUser = currentUser!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ErrorTableQuery.Response.Data::class.java.getDeclaredConstructor(
              ErrorTableQuery.Response.Data.CurrentUser::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          currentUser,
          mask,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorTableQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentUser")
    currentUserAdapter.toJson(writer, value_.currentUser)
    writer.endObject()
  }
}
