/*
 * Converts a RawResponse to and from a JSON object whose one key, "results", holds an array. A
 * Moshi adapter for List<Result> reads and writes that array, and it uses the Result adapter for
 * each element. Presence of the key is tracked in a one-bit mask. A present key selects the plain
 * constructor, while an absent key selects the reflective synthetic constructor so that
 * RawResponse's own default applies.
 */
package com.newrelic.data.logs.query

import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql.RawResponse
import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql.RawResponse.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class GetLogFilterAttributeValuesQuery_Response_Data_Actor_Nrql_RawResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RawResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Types.newParameterizedType builds the runtime List<Result> type, so Moshi returns an adapter
   * for a list of Result rather than a raw list.
   */
  private val nullableListOfResultAdapter: JsonAdapter<List<Result?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Result::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<RawResponse>? = null

  override fun fromJson(reader: JsonReader): RawResponse {
    var _results: List<Result?>? = null
    // Bit 0 cleared when "results" was present; otherwise the default-argument constructor is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The whole array is read in one call. A JSON null gives a null list but still clears
          // bit 0.
          _results = nullableListOfResultAdapter.fromJson(reader)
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
      // The cast only changes the static type. Generics are erased, so the elements are not
      // checked, and a null entry read from the array stays in the list.
      return RawResponse(
        results = _results as List<GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql.RawResponse.Result>?
      )
    } else {
      val localConstructor: Constructor<RawResponse> = this.constructorRef
          ?: RawResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The list is passed unchanged here too, since the reflective constructor's parameter type
      // is the erased List.
      return localConstructor.newInstance(_results, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RawResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 91 = 21 for "GeneratedJsonAdapter(" + 69 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(91) {
    append("GeneratedJsonAdapter(").append("GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql.RawResponse")
        .append(')')
  }
}
