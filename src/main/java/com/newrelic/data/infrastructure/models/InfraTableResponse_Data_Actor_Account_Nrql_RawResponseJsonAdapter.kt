/*
 * Maps the RawResponse object, whose one recognized key "metadata" is passed to the Metadata
 * adapter that Moshi supplies. fromJson notes in mask0 whether that key appeared and chooses
 * between the primary constructor and the default-filling one. toJson always emits the "metadata"
 * name followed by whatever the Metadata adapter writes.
 */
package com.newrelic.data.infrastructure.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InfraTableResponse_Data_Actor_Account_Nrql_RawResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse>() {
  /**
   * selectName returns 0 for "metadata", or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metadata")

  private val nullableMetadataAdapter:
      JsonAdapter<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata?> =
      moshi.adapter(InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata::class.java,
      emptySet(), "metadata")

  /**
   * Filled by the first reflective lookup and reused by later calls; volatile so the stored value
   * is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<InfraTableResponse.Data.Actor.Account.Nrql.RawResponse>?
      = null

  override fun toString(): String = "GeneratedJsonAdapter(${"InfraTableResponse.Data.Actor.Account.Nrql.RawResponse"})"

  @Suppress("UNCHECKED_CAST")
  override
      fun fromJson(reader: JsonReader): InfraTableResponse.Data.Actor.Account.Nrql.RawResponse {
    var metadata: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata? = null
    // Only bit 0 matters here. Clearing it marks metadata as supplied, including an explicit JSON
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          metadata = nullableMetadataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader on the next key, so extra fields
          // in the response are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"metadata":{...}} clears bit 0 and takes this branch. For {} the mask stays -1, so the
    // reflective path runs and Metadata's declared default is used.
    return if (mask0 == 0xfffffffe.toInt()) {
      InfraTableResponse.Data.Actor.Account.Nrql.RawResponse(
        metadata = metadata
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor =
          constructorRef ?: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse::class.java.getDeclaredConstructor(
          InfraTableResponse.Data.Actor.Account.Nrql.RawResponse.Metadata::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Passes metadata, the mask and null for the marker, in the order of the
      // getDeclaredConstructor signature.
      localConstructor.newInstance(
          metadata,
          mask0,
          null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: InfraTableResponse.Data.Actor.Account.Nrql.RawResponse?) {
    // Only the nullSafe() wrapper lets a null RawResponse through.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metadata")
    nullableMetadataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }
}
