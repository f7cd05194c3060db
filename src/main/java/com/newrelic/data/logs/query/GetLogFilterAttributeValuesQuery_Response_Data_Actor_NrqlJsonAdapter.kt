/*
 * Converts a Nrql to and from a JSON object with the single key "rawResponse", whose value goes
 * through the Moshi-supplied RawResponse adapter. fromJson uses a one-bit mask to record whether
 * the key appeared. If the key is absent, Nrql's own default applies through its synthetic
 * default-argument constructor. If it is present, even with a null value, the normal constructor
 * is used.
 */
package com.newrelic.data.logs.query

import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql
import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql.RawResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class GetLogFilterAttributeValuesQuery_Response_Data_Actor_NrqlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rawResponse")

  private val rawResponseAdapter: JsonAdapter<RawResponse?> = moshi.adapter(RawResponse::class.java,
      emptySet(), "rawResponse")

  @Volatile
  private var constructorRef: Constructor<Nrql>? = null

  override fun fromJson(reader: JsonReader): Nrql {
    var _rawResponse: RawResponse? = null
    // Bit 0 cleared when "rawResponse" was present; otherwise the default-argument constructor is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _rawResponse = rawResponseAdapter.fromJson(reader)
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
      return Nrql(
        rawResponse = _rawResponse
      )
    } else {
      val localConstructor: Constructor<Nrql> = this.constructorRef
          ?: Nrql::class.java.getDeclaredConstructor(RawResponse::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // For {"other": 1}, the unknown key is skipped and mask0 stays -1, so this call passes
      // (null, -1, null) and marks rawResponse as not supplied.
      return localConstructor.newInstance(_rawResponse, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written even when rawResponse is null.
    writer.name("rawResponse")
    rawResponseAdapter.toJson(writer, value_.rawResponse)
    writer.endObject()
  }

  /**
   * 79 = 21 for "GeneratedJsonAdapter(" + 57 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(79) {
    append("GeneratedJsonAdapter(").append("GetLogFilterAttributeValuesQuery.Response.Data.Actor.Nrql").append(')')
  }
}
