/*
 * Converts the extensions object of a response error between JSON and Kotlin, reading errorClass
 * as a nullable string and nrOnly through Moshi's adapter for NrOnly. fromJson records which of
 * the two keys appeared in a bitmask. When both keys appear it calls the plain constructor;
 * otherwise it calls a reflective constructor that also takes the mask, so the class fills absent
 * fields from its own defaults. toJson names both keys on every call.
 */
package com.newrelic.data.infrastructure.query

import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesGraphQuery_Response_Error_ExtensionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response.Error.Extensions>() {
  /**
   * Key order fixes the indices that selectName returns: 0 for errorClass, 1 for nrOnly, and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorClass", "nrOnly")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorClass")

  private val nullableNrOnlyAdapter: JsonAdapter<Response.Error.Extensions.NrOnly?> =
      moshi.adapter(Response.Error.Extensions.NrOnly::class.java, emptySet(), "nrOnly")

  @Volatile
  private var constructorRef: Constructor<Response.Error.Extensions>? = null

  override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesGraphQuery.Response.Error.Extensions").append(')') }

  override fun fromJson(reader: JsonReader): Response.Error.Extensions {
    var errorClass: String? = null
    var nrOnly: Response.Error.Extensions.NrOnly? = null
    // Starts with every bit set, and each key found clears its own bit (bit 0 for errorClass, bit
    // 1 for nrOnly); a repeated key overwrites the earlier value and clears the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          nrOnly = nullableNrOnlyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only errorClass is present, -1 and 0xfffffffe leaves 0xfffffffe, which differs
    // from 0xfffffffc, so the fallback runs with bit 1 still set and nrOnly takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return Response.Error.Extensions(errorClass, nrOnly)
    } else {
      // Some fields were absent: use the synthetic constructor so their defaults apply
      val localConstructor = this.constructorRef ?:
          Response.Error.Extensions::class.java.getDeclaredConstructor(String::class.java,
          Response.Error.Extensions.NrOnly::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
      // mask0 tells the constructor which arguments to replace with defaults; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          errorClass,
          nrOnly,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Response.Error.Extensions?) {
    // A null value is rejected here, so callers that need null output must wrap this adapter with
    // nullSafe().
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("errorClass")
    nullableStringAdapter.toJson(writer, value.errorClass)
    writer.name("nrOnly")
    nullableNrOnlyAdapter.toJson(writer, value.nrOnly)
    writer.endObject()
  }
}
