/*
 * Converts JSON objects with an optional "results" array to
 * GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql and back. Each array element is
 * decoded by the list adapter Moshi builds for Result. fromJson notes the presence of "results" in
 * a bitmask. A cleared bit leads to the ordinary constructor, and a set bit leads to a
 * default-argument constructor that is cached after its first reflective lookup. toJson writes the
 * "results" name every time.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraLocalAttributesQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql>() {
  /**
   * "results" is the sole entry, so selectName answers 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Types.newParameterizedType builds the List<Result> type so Moshi returns a collection adapter
   * that decodes each element with the Result adapter. A JSON null gives a null list and [] gives
   * an empty list; both count as present.
   */
  private val nullableListOfResultAdapter:
      JsonAdapter<List<GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql.Result>?> =
      moshi.adapter<List<GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql.Result>?>(Types.newParameterizedType(List::class.java, GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql.Result::class.java), emptySet(), "results")

  /**
   * Looked up with raw List because generics are erased at runtime; cached after the first parse
   * missing "results".
   */
  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql>? = null

  override
      fun fromJson(reader: JsonReader): GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql
      {
    var _reader0: JsonReader = reader
    var results: List<GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    // Bit 0 tracks "results"; it stays set if the name never appears.
    var mask0 = -1
    _reader0.beginObject()
    while (_reader0.hasNext()) {
      when (_reader0.selectName(options)) {
        0 -> {
          // An element that fails Result's required checks makes this call throw, aborting the
          // whole Nrql parse.
          results = nullableListOfResultAdapter.fromJson(_reader0)
          // Marks "results" as present.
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
    // Example: {"results": []} clears bit 0 to -2 and uses the direct constructor, while {} keeps
    // -1 and goes reflective.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql(
          results = results
      )
    }
    // Missing fields take their default values through the synthetic constructor.
    val localConstructor: Constructor<GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql> =
        this.constructorRef ?: GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With bit 0 set, the null results argument is replaced by the declared default; the final
    // null is the marker slot.
    return localConstructor.newInstance(results, mask0, null)
  }

  override
      fun toJson(writer: JsonWriter,
      value_: GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql?): Unit {
    var _writer0: JsonWriter = writer
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer0.beginObject()
    _writer0.name("results")
    // A null list is written as JSON null, subject to the writer's serializeNulls setting.
    nullableListOfResultAdapter.toJson(_writer0, value_.results)
    _writer0.endObject()
  }

  override fun toString(): String = StringTable.lookup(83,"GeneratedJsonAdapter(GetInfraLocalAttributesQuery.Response.Data.Actor.Account.Nrql)")
}
