/*
 * Turns the JSON object with an "nrql" key into an Account value and writes it back. The nrql
 * content is delegated to Moshi's adapter for the Nrql type. Decoding walks the object's names and
 * keeps only "nrql", discarding others. A one-bit mask tells whether the key arrived and so
 * whether the constructor default must be applied through reflection.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterAttributesQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardFilterAttributesQuery.Response.Data.Actor.Account>() {
  /**
   * Cached so getDeclaredConstructor runs once rather than on every object that lacks "nrql".
   */
  @Volatile
  private var constructorRef:
      Constructor<DashboardFilterAttributesQuery.Response.Data.Actor.Account>? = null

  /**
   * Option index 0 corresponds to "nrql".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter:
      JsonAdapter<DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql?> =
      moshi.adapter(DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql::class.java,
      emptySet(), "nrql")

  override
      fun fromJson(reader: JsonReader): DashboardFilterAttributesQuery.Response.Data.Actor.Account {
    var nrql: DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql? = null
    // Bit 0 is cleared once "nrql" was read.
    var mask0 = -1
    reader.beginObject()
    // Pairs may come in any order; every name other than "nrql" has its value skipped whole,
    // nested content included.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrqlAdapter.fromJson(reader)
          // After this, mask0 is -2 regardless of how many times "nrql" occurs.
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
    // With {"nrql": {...}} the mask is -2 and the plain constructor gets the parsed value without
    // reflection.
    if (mask0 == 0xfffffffe.toInt()) {
      return DashboardFilterAttributesQuery.Response.Data.Actor.Account(
          nrql = nrql
      )
    }
    // A missing field falls back to the constructor's default value.
    val localConstructor: Constructor<DashboardFilterAttributesQuery.Response.Data.Actor.Account> =
        this.constructorRef
            ?: DashboardFilterAttributesQuery.Response.Data.Actor.Account::class.java
                .getDeclaredConstructor(
                    DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // The int argument is the mask itself: -1 leaves bit 0 set, so the constructor substitutes its
    // default for nrql.
    return localConstructor.newInstance(nrql, mask0, null)
  }

  override
      /**
       * Writes a single-key object; the nrql value, null or not, goes through the nullable
       * adapter.
       */
      fun toJson(writer: JsonWriter,
      value_: DashboardFilterAttributesQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  /**
   * 80 is the length of the text appended.
   */
  override fun toString(): String =
      buildString(80) {
        append("GeneratedJsonAdapter(DashboardFilterAttributesQuery.Response.Data.Actor.Account)")
      }
}
