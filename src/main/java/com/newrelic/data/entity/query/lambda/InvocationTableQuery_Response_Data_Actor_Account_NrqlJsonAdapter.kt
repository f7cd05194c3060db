/*
 * Converts Response.Data.Actor.Account.Nrql to and from JSON under the single key "results", a
 * list of Result rows handled by a list adapter built with Types.newParameterizedType. On the
 * reading side, the list is typed with nullable entries. As in the other single-key adapters, an
 * absent key sends construction through the cached reflective default-argument constructor, and
 * toJson always writes the key.
 */
package com.newrelic.data.entity.query.lambda

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvocationTableQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvocationTableQuery.Response.Data.Actor.Account.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * The type is built from the plain List and Result classes, so Kotlin nullability plays no part
   * in the lookup; the same adapter serves both fromJson and toJson.
   */
  private val nullableListOfNullableResultAdapter:
      JsonAdapter<List<InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result::class.java), emptySet(),
      "results")

  @Volatile
  private var constructorRef: Constructor<InvocationTableQuery.Response.Data.Actor.Account.Nrql>? =
      null

  override fun toString(): String = StringTable.lookup(75,
      "GeneratedJsonAdapter(InvocationTableQuery.Response.Data.Actor.Account.Nrql)")

  override fun fromJson(reader: JsonReader): InvocationTableQuery.Response.Data.Actor.Account.Nrql {
    var results: List<InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result?>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Results
        0 -> {
          results = nullableListOfNullableResultAdapter.fromJson(reader)
          mask0 = 0xFFFFFFFE.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The cast to a list of non-null Result only changes the static type; because of erasure, no
    // element is checked at runtime.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvocationTableQuery.Response.Data.Actor.Account.Nrql(
          results = results as List<InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result>?
      )
    }
    // The lookup uses the raw List class because generic parameter types are erased in the
    // constructor's signature.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InvocationTableQuery.Response.Data.Actor.Account.Nrql> =
        this.constructorRef ?:
        InvocationTableQuery.Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(
        List::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        results,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: InvocationTableQuery.Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
