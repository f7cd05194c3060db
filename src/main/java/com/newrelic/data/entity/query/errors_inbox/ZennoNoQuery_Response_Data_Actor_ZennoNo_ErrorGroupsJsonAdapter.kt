/*
 * Turns the ErrorGroups object of a ZennoNoQuery response into Kotlin and back, covering
 * __typename, nextCursor, results and totalCount. Each key has a nested adapter from the Moshi
 * instance. fromJson clears one bit of mask0 per key it meets, from bit 0 for __typename up to bit
 * 3 for totalCount. When all four bits are clear the constructor is called directly. Otherwise the
 * reflective default-argument constructor, cached after its first lookup, receives the mask so the
 * class fills in whatever was absent.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups
import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ZennoNoQuery_Response_Data_Actor_ZennoNo_ErrorGroupsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorGroups>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "nextCursor",
      "results", "totalCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "__typename")

  /**
   * nextCursor is typed Any, so Moshi's object adapter returns whatever the JSON holds: a String,
   * Double, Boolean, List, Map or null. A numeric cursor therefore comes back as a Double.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "nextCursor")

  /**
   * The parameterized type makes each entry parse through the Result adapter instead of as a raw
   * map.
   */
  private val nullableListOfResultAdapter: JsonAdapter<List<Result>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java), emptySet(),
      "results")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  @Volatile
  private var constructorRef: Constructor<ErrorGroups>? = null

  public override fun fromJson(reader: JsonReader): ErrorGroups {
    var __typename: String? = null
    var nextCursor: Any? = null
    var results: List<Result>? = null
    var totalCount: Int? = null
    // Each cleared bit marks a parameter read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          __typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          nextCursor = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          results = nullableListOfResultAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only results and totalCount leaves 0xfffffff3, with bits 0 and 1 still
    // set, so __typename and nextCursor take their defaults below.
    if (mask0 == 0xfffffff0.toInt()) {
      return ErrorGroups(
          __typename = __typename,
          nextCursor = nextCursor,
          results = results,
          totalCount = totalCount
      )
    } else {
      // Missing parameters take their defaults through the synthetic constructor.
      val localConstructor: Constructor<ErrorGroups> = this.constructorRef
          ?: ErrorGroups::class.java.getDeclaredConstructor(String::class.java, Any::class.java,
          List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup lists String, Any, List, boxed Integer for the nullable totalCount, then
      // primitive int for the mask, and these arguments must follow that same order.
      return localConstructor.newInstance(__typename, nextCursor, results, totalCount, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: ErrorGroups?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value.__typename)
    writer.name("nextCursor")
    nullableAnyAdapter.toJson(writer, value.nextCursor)
    writer.name("results")
    nullableListOfResultAdapter.toJson(writer, value.results)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value.totalCount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups").append(')')
    }
}
