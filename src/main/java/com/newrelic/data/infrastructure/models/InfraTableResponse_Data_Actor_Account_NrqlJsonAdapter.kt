/*
 * Reads and writes the Nrql object: a "results" list of generic maps and a "rawResponse" object,
 * each handled by an adapter fetched from Moshi when this adapter is built. fromJson walks the
 * keys once, stores each recognized value, clears that property's bit in mask0 and skips unknown
 * keys. The final mask decides whether the primary constructor or the reflective default-filling
 * constructor builds the result. toJson writes both names in a fixed order.
 */
package com.newrelic.data.infrastructure.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InfraTableResponse_Data_Actor_Account_NrqlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfraTableResponse.Data.Actor.Account.Nrql>() {
  /**
   * Index 0 is "results" and index 1 is "rawResponse"; the when branches and the mask bits follow
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "rawResponse")

  /**
   * Moshi's standard handling of Any yields maps, lists, strings, doubles, booleans or null, so
   * every number in a result row comes back as Double.
   */
  private val nullableListOfNullableMapOfStringNullableAnyAdapter:
      JsonAdapter<List<Map<String, Any>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
      "results")

  private val nullableRawResponseAdapter:
      JsonAdapter<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse?> =
      moshi.adapter(InfraTableResponse.Data.Actor.Account.Nrql.RawResponse::class.java, emptySet(),
      "rawResponse")

  @Volatile
  private var constructorRef: Constructor<InfraTableResponse.Data.Actor.Account.Nrql>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"InfraTableResponse.Data.Actor.Account.Nrql"})"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): InfraTableResponse.Data.Actor.Account.Nrql {
    var results: List<Map<String, Any>>? = null
    var rawResponse: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse? = null
    // Bit 0 tracks "results" and bit 1 tracks "rawResponse". If a key appears twice, the later
    // value overwrites the earlier one.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableListOfNullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rawResponse = nullableRawResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys read gives -1 and 0xfffffffe and 0xfffffffd, which is 0xfffffffc. If only
    // "results" appeared, mask0 is 0xfffffffe: bit 1 stays set, and the synthetic constructor
    // substitutes rawResponse's default.
    return if (mask0 == 0xfffffffc.toInt()) {
      InfraTableResponse.Data.Actor.Account.Nrql(
        results = results,
        rawResponse = rawResponse
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor = constructorRef ?: InfraTableResponse.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(
          List::class.java,
          InfraTableResponse.Data.Actor.Account.Nrql.RawResponse::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The arguments follow the looked-up signature: results, rawResponse, the int mask, then
      // null for the marker.
      localConstructor.newInstance(
          results,
          rawResponse,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: InfraTableResponse.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // A null list goes to the nested adapter as JSON null; Moshi's writer drops the name unless
    // serializeNulls is on.
    nullableListOfNullableMapOfStringNullableAnyAdapter.toJson(writer, value_.results)
    writer.name("rawResponse")
    nullableRawResponseAdapter.toJson(writer, value_.rawResponse)
    writer.endObject()
  }
}
