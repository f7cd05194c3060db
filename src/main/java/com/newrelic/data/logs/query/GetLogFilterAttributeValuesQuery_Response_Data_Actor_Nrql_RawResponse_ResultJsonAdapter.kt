/*
 * Converts a Result to and from a JSON object whose one key, "members", is an array of strings
 * handled by a Moshi List<String> adapter. This is the innermost level beneath RawResponse. A bit
 * mask records whether the key appeared. An absent key defers to Result's own default through the
 * synthetic default-argument constructor, while a present key uses the plain constructor.
 */
package com.newrelic.data.logs.query

import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql.RawResponse.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class GetLogFilterAttributeValuesQuery_Response_Data_Actor_Nrql_RawResponse_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("members")

  private val membersAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "members")

  @Volatile
  private var constructorRef: Constructor<Result>? = null

  override fun fromJson(reader: JsonReader): Result {
    var _members: List<String?>? = null
    // Bit 0 cleared when "members" was present; otherwise the default-argument constructor is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Example: {"members": ["a", null]} reads as a two-element list. The later cast to
          // List<String>? does not inspect the elements, so the null entry is kept.
          _members = membersAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return Result(
        members = _members as List<String>?
      )
    } else {
      // The constructor is cached after the first lookup, and the @Volatile field lets other
      // threads see the stored value.
      val localConstructor: Constructor<Result> = this.constructorRef
          ?: Result::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(_members, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("members")
    // "members" is written even when the list is null.
    membersAdapter.toJson(writer, value_.members)
    writer.endObject()
  }

  /**
   * 98 = 21 for "GeneratedJsonAdapter(" + 76 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(98) {
    append("GeneratedJsonAdapter(")
        .append("GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql.RawResponse.Result").append(')')
  }
}
