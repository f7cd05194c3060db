/*
 * Reads and writes a Region JSON object with nullable "code", "id" and "name" fields through
 * Moshi. fromJson records in a bit mask which of the three keys appeared. It then builds the
 * Region directly when all three did, or through a cached reflective constructor that applies the
 * class's defaults for the missing ones. toJson writes all three keys back.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserWithTokenQuery_Response_Data_CurrentUser_RegionJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserWithTokenQuery.Response.Data.CurrentUser.Region>() {
  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.Response.Data.CurrentUser.Region").append(')') }

  /**
   * The indexes 0, 1 and 2 that selectName returns follow this order, and each branch in fromJson
   * depends on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "id", "name")

  /**
   * One adapter is shared by both string fields, "code" and "name".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * Uses the boxed Int type, so a JSON null for "id" can be held.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Caches the reflective constructor across calls.
   */
  @Volatile
  private var constructorRef: Constructor<GetUserWithTokenQuery.Response.Data.CurrentUser.Region>? =
      null

  public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.Response.Data.CurrentUser.Region {
    var code: String? = null
    var id: Int? = null
    var name: String? = null
    // Starts with every bit set, and reading key i clears bit i. A key that is present counts as
    // supplied even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other key, which is skipped
      // together with its whole value.
      when (reader.selectName(options)) {
        0 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared. Example: if only "code" and "id" are seen,
    // the mask is 0xfffffffc, so the else branch runs and the set bit 2 asks for name's default.
    if (mask0 == 0xfffffff8.toInt()) {
      return GetUserWithTokenQuery.Response.Data.CurrentUser.Region(
          code = code,
          id = id,
          name = name
      )
    } else {
      // Concurrent first calls may each look the constructor up; each one stores the same
      // constructor.
      val localConstructor: Constructor<GetUserWithTokenQuery.Response.Data.CurrentUser.Region> =
          this.constructorRef ?: GetUserWithTokenQuery.Response.Data.CurrentUser.Region::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask selects which parameters take defaults, and the trailing null fills the marker
      // parameter.
      return localConstructor.newInstance(
          code,
          id,
          name,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetUserWithTokenQuery.Response.Data.CurrentUser.Region?) {
    // Only non-null Regions are written; nullable values need a nullSafe wrapper.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Keys are written in code, id, name order, whichever of them were present when the object was
    // read.
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
