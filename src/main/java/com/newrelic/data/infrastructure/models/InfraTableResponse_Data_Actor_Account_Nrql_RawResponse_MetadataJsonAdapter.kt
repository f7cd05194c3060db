/*
 * Reads and writes Metadata. It combines a "contents" object, handled by the Contents adapter,
 * with a "facet" string list read through the adapter registered under the SingleToArray
 * qualifier. fromJson loops over the keys, but only "contents" clears a bit in mask0, so that key
 * alone decides which constructor runs. facet is passed on as read, or as null when absent. toJson
 * writes "contents" and then "facet", the latter through the same qualified adapter.
 */
package com.newrelic.data.infrastructure.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.newrelic.network.moshi.SingleToArray
import java.lang.reflect.Constructor

public class InfraTableResponse_Data_Actor_Account_Nrql_RawResponse_MetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata>() {
  /**
   * Index 0 is "contents" and index 1 is "facet"; the when branches depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contents", "facet")

  private val nullableContentsAdapter:
      JsonAdapter<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents?> =
      moshi.adapter(InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents::class.java,
      emptySet(), "contents")

  /**
   * The qualifier set makes Moshi return the List<String> adapter registered for
   * SingleToArray, not the plain list adapter. If none is registered, the lookup
   * fails when this adapter is built.
   */
  private val nullableListOfStringAtSingleToArrayAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      setOf(SingleToArray()), "facet")

  /**
   * Looked up only when "contents" was missing, then cached for later calls.
   */
  @Volatile
  private var constructorRef: Constructor<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata>?
      = null

  override
      fun toString(): String = "GeneratedJsonAdapter(${"InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata"})"

  @Suppress("UNCHECKED_CAST")
  override
      fun fromJson(reader: JsonReader): InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata {
    var contents: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents? = null
    var facet: List<String>? = null
    // Only bit 0 is tracked. With "facet" present and "contents" missing, the mask stays -1, and
    // the read facet still reaches the constructor unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contents = nullableContentsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // No mask bit is cleared here, so facet has no effect on which constructor is chosen.
          facet = nullableListOfStringAtSingleToArrayAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any input with "contents", with or without "facet", gives 0xfffffffe and takes this branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata(
        contents = contents,
        facet = facet
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor =
          constructorRef ?: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata::class.java.getDeclaredConstructor(
          InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata.Contents::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it }
      // Argument order matches the looked-up signature: contents, facet, the mask, then null for
      // the marker.
      localConstructor.newInstance(
          contents,
          facet,
          mask0,
          null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contents")
    nullableContentsAdapter.toJson(writer, value_.contents)
    writer.name("facet")
    // Writing also goes through the qualified adapter, so the JSON form of facet is whatever that
    // adapter produces.
    nullableListOfStringAtSingleToArrayAdapter.toJson(writer, value_.facet)
    writer.endObject()
  }
}
