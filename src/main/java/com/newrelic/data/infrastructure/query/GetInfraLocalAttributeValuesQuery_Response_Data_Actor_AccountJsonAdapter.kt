/*
 * Turns the JSON object for GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account into an
 * Account and back. Its single "nrql" key is parsed and written by the Moshi adapter for the Nrql
 * type. Parsing tracks in a bit mask whether that key was present. With the key, the primary
 * constructor runs; without it, a reflective constructor lookup, done once and cached in
 * constructorRef, supplies the default.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JsonAdapter for [GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account].
 */
class GetInfraLocalAttributeValuesQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) : JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account>() {
  
  /**
   * Only "nrql" is matched, at index 0; the order of names here must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")
  
  private val nullableNrqlAdapter: JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql?> =
      moshi.adapter(GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(), "nrql")
  
  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account>? = null
  
  override fun fromJson(reader: JsonReader): GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account? {
    var nrql: GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql? = null
    // -1 has every bit set, meaning no parameter has been supplied yet.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The nested Nrql object is parsed entirely by its own adapter before the loop asks for
          // the next key.
          nrql = nullableNrqlAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"nrql":{...}} clears bit 0, giving -2 and a direct call, whereas {"other":1} skips
    // that key and leaves -1 for the defaults path.
    return if (mask == -2) {
      GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account(
          nrql = nrql
      )
    } else {
      // The parameter types must match the Kotlin defaults constructor exactly, (Nrql, int,
      // marker), or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor = constructorRef ?: GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account::class.java
          .getDeclaredConstructor(
              GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          .also { constructorRef = it }
      localConstructor.newInstance(nrql, mask, null)
    }
  }
  
  override fun toJson(writer: JsonWriter, value: GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    // The nrql value is passed through even when null, and the Nrql adapter decides how to write
    // it.
    nullableNrqlAdapter.toJson(writer, value.nrql)
    writer.endObject()
  }
  
  override fun toString(): String = StringTable.build(83, "GeneratedJsonAdapter(GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account)")
}
