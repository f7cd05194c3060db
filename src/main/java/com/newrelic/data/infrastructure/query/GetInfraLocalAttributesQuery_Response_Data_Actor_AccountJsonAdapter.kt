/*
 * Maps JSON objects holding an optional "nrql" member to
 * GetInfraLocalAttributesQuery.Response.Data.Actor.Account and back, with Moshi's Nrql adapter
 * handling the nested object. As fromJson reads, it clears one mask bit once "nrql" is seen. An
 * all-fields-present mask builds Account directly. Any other mask goes to a default-argument
 * constructor that is located by reflection only once and then kept in constructorRef. toJson
 * writes "nrql" unconditionally, null or not.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraLocalAttributesQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraLocalAttributesQuery.Response.Data.Actor.Account>() {
  /**
   * The position of "nrql" in this list is the 0 that selectName reports; names not listed give
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  /**
   * Nullable, so {"nrql": null} parses to a null Nrql and is still treated as present, not as
   * missing.
   */
  private val nullableNrqlAdapter:
      JsonAdapter<GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql?> =
      moshi.adapter<GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql?>(GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(), "nrql")

  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributesQuery.Response.Data.Actor.Account>? = null

  override
      fun fromJson(reader: JsonReader): GetInfraLocalAttributesQuery.Response.Data.Actor.Account {
    var _reader0: JsonReader = reader
    var nrql: GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql? = null
    // -1 has every bit set, so before any name is read all fields count as needing defaults.
    var mask0 = -1
    _reader0.beginObject()
    while (_reader0.hasNext()) {
      // Duplicate "nrql" names are each decoded, with the last value kept.
      when (_reader0.selectName(options)) {
        0 -> {
          nrql = nullableNrqlAdapter.fromJson(_reader0)
          // Marks "nrql" as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader0.skipName()
          _reader0.skipValue()
        }
      }
    }
    _reader0.endObject()
    // Holds only when bit 0 was cleared. Example: {"nrql": {...}} yields -2 and a direct
    // constructor call, while an empty object {} keeps -1 and falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraLocalAttributesQuery.Response.Data.Actor.Account(
          nrql = nrql
      )
    }
    // Missing fields take their default values through the synthetic constructor.
    val localConstructor: Constructor<GetInfraLocalAttributesQuery.Response.Data.Actor.Account> =
        this.constructorRef ?: GetInfraLocalAttributesQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
            GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor checks bit 0 of the mask and, finding it set, substitutes nrql's declared
    // default for the null passed here.
    return localConstructor.newInstance(nrql, mask0, null)
  }

  override
      fun toJson(writer: JsonWriter,
      value_: GetInfraLocalAttributesQuery.Response.Data.Actor.Account?): Unit {
    var _writer0: JsonWriter = writer
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer0.beginObject()
    _writer0.name("nrql")
    // A null nrql becomes JSON null; the writer's serializeNulls setting decides whether that pair
    // is emitted.
    nullableNrqlAdapter.toJson(_writer0, value_.nrql)
    _writer0.endObject()
  }

  /**
   * Delegates to StringTable.lookup with this index and the literal label and returns its result.
   */
  override fun toString(): String = StringTable.lookup(78,"GeneratedJsonAdapter(GetInfraLocalAttributesQuery.Response.Data.Actor.Account)")
}
