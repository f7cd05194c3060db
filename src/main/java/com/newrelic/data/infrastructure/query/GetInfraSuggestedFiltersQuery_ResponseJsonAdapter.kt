/*
 * Reads and writes Response JSON by matching the "data" and "errors" keys and passing each value
 * to an adapter obtained from moshi. While reading, fromJson clears one bit of a mask per key it
 * sees. If both keys were seen, it calls the primary constructor. Otherwise it calls, by
 * reflection, the constructor that takes a mask and fills in defaults, and it caches that
 * constructor. toJson always writes both keys.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraSuggestedFiltersQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetInfraSuggestedFiltersQuery.Response>() {
  /**
   * Index 0 is "data" and index 1 is "errors", matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<GetInfraSuggestedFiltersQuery.Response.Data?> =
      moshi.adapter(GetInfraSuggestedFiltersQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<GetInfraSuggestedFiltersQuery.Response.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetInfraSuggestedFiltersQuery.Response.Error::class.java), emptySet(), "errors")

  /**
   * Filled on first use by the reflective path. Volatile makes the stored reference visible to
   * other threads; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetInfraSuggestedFiltersQuery.Response>? = null

  override fun fromJson(reader: JsonReader): GetInfraSuggestedFiltersQuery.Response {
    var data: GetInfraSuggestedFiltersQuery.Response.Data? = null
    var errors: List<GetInfraSuggestedFiltersQuery.Response.Error>? = null
    // All bits start set. Reading "data" clears bit 0 and reading "errors" clears bit 1. For
    // example, only "data" gives 0xfffffffe, and both give 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options, so both the name and its value are
      // skipped.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Both keys were present, even if their values were null, so the plain constructor gets the
    // read values.
    if (mask0 == 0xfffffffc.toInt()) {
      return GetInfraSuggestedFiltersQuery.Response(
        data = data,
        errors = errors
      )
    } else {
      val localConstructorRef = this.constructorRef
      // The mask tells this constructor which parameters take their defaults. A key that was never
      // read keeps its bit set and gets the default value.
      return (localConstructorRef ?: GetInfraSuggestedFiltersQuery.Response::class.java.getDeclaredConstructor(GetInfraSuggestedFiltersQuery.Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraSuggestedFiltersQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    // Null values are still written, so both keys are always present in the output.
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GetInfraSuggestedFiltersQuery.Response").append(')')
    }
}
