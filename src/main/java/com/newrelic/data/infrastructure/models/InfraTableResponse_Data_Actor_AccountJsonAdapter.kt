/*
 * Converts an Account JSON object to and from the model. The object holds one "nrql" object, which
 * is passed to the Nrql adapter that Moshi supplies. fromJson records in a bitmask whether "nrql"
 * appeared, then picks either the plain constructor or the default-filling one; toJson always
 * writes the "nrql" name.
 */
package com.newrelic.data.infrastructure.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InfraTableResponse_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InfraTableResponse.Data.Actor.Account>() {
  /**
   * selectName returns 0 for "nrql", or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter: JsonAdapter<InfraTableResponse.Data.Actor.Account.Nrql?> =
      moshi.adapter(InfraTableResponse.Data.Actor.Account.Nrql::class.java, emptySet(), "nrql")

  /**
   * Stays null until the first input that lacks "nrql"; volatile so that a constructor stored by
   * one thread is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<InfraTableResponse.Data.Actor.Account>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"InfraTableResponse.Data.Actor.Account"})"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): InfraTableResponse.Data.Actor.Account {
    var nrql: InfraTableResponse.Data.Actor.Account.Nrql? = null
    // All 32 bits start set. Clearing bit 0 marks "nrql" as supplied, even when its value is JSON
    // null, so an explicit null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrqlAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals 0xfffffffe only when "nrql" was read. For an input of {} the mask stays -1, bit
    // 0 stays set, and the constructor below uses the declared default for nrql.
    return if (mask0 == 0xfffffffe.toInt()) {
      InfraTableResponse.Data.Actor.Account(
        nrql = nrql
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      val localConstructor = constructorRef ?: InfraTableResponse.Data.Actor.Account::class.java.getDeclaredConstructor(
          InfraTableResponse.Data.Actor.Account.Nrql::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The mask tells the synthetic constructor which arguments to ignore; the trailing null
      // fills the marker parameter.
      localConstructor.newInstance(
          nrql,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: InfraTableResponse.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }
}
