/*
 * Maps an error location between JSON and Kotlin, holding nullable integer column and line values
 * that are both read through one shared Int? adapter. fromJson tracks which keys were present in a
 * bitmask. It uses the direct constructor only when both keys arrived; otherwise it uses a cached
 * reflective constructor that applies the class's defaults to the missing fields.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesGraphQuery_Response_Error_LocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response.Error.Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("column", "line")

  /**
   * javaObjectType requests the boxed Integer type, which matches the nullable Int? fields; both
   * column and line share this one adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "column")

  @Volatile
  private var constructorRef: Constructor<Response.Error.Location>? = null

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesGraphQuery.Response.Error.Location").append(')') }

  override fun fromJson(reader: JsonReader): Response.Error.Location {
    var column: Int? = null
    var line: Int? = null
    // Bit 0 marks column and bit 1 marks line. Example: a body with only line gives -1 and
    // 0xfffffffd, which is 0xfffffffd, so bit 0 stays set and column takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          column = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          line = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when both bits were cleared, meaning both keys appeared, even if their values
    // were null.
    if (mask0 == 0xfffffffc.toInt()) {
      return Response.Error.Location(column, line)
    } else {
      // Some fields were absent: use the synthetic constructor so their defaults apply
      val localConstructor = this.constructorRef ?:
          Response.Error.Location::class.java.getDeclaredConstructor(Integer::class.javaObjectType,
          Integer::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
      // The parameter types above must match the class's mask-taking constructor exactly: two
      // boxed Integers, a primitive int mask and the marker type. Any mismatch makes
      // getDeclaredConstructor throw NoSuchMethodException.
      return localConstructor.newInstance(
          column,
          line,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Response.Error.Location?) {
    // Null is refused; wrapping the adapter with nullSafe() handles null values.
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("column")
    nullableIntAdapter.toJson(writer, value.column)
    writer.name("line")
    nullableIntAdapter.toJson(writer, value.line)
    writer.endObject()
  }
}
