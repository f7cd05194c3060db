/*
 * Converts Response.Data.Actor.Account to and from JSON using the single key "nrql", whose value
 * goes through the Nrql adapter looked up from Moshi when this adapter is built. Reading runs
 * beginObject, a loop over names, then endObject. The bit mask then chooses the constructor: a
 * seen key means a direct call, and an absent key means the cached reflective default-argument
 * constructor.
 */
package com.newrelic.data.entity.query.lambda

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvocationTableQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvocationTableQuery.Response.Data.Actor.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter: JsonAdapter<InvocationTableQuery.Response.Data.Actor.Account.Nrql?>
      = moshi.adapter(InvocationTableQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(),
      "nrql")

  @Volatile
  private var constructorRef: Constructor<InvocationTableQuery.Response.Data.Actor.Account>? = null

  override fun toString(): String = StringTable.lookup(70,
      "GeneratedJsonAdapter(InvocationTableQuery.Response.Data.Actor.Account)")

  override fun fromJson(reader: JsonReader): InvocationTableQuery.Response.Data.Actor.Account {
    var nrql: InvocationTableQuery.Response.Data.Actor.Account.Nrql? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nrql
        0 -> {
          // A JSON null here still marks the key as present, so nrql becomes null instead of its
          // default.
          nrql = nullableNrqlAdapter.fromJson(reader)
          // If "nrql" appears twice, the later value replaces the earlier one and the mask stays
          // the same.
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
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvocationTableQuery.Response.Data.Actor.Account(
          nrql = nrql
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InvocationTableQuery.Response.Data.Actor.Account> =
        this.constructorRef ?:
        InvocationTableQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
        InvocationTableQuery.Response.Data.Actor.Account.Nrql::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        nrql,
        mask0,
        null
    )
  }

  /**
   * Throws on a null Account rather than writing a JSON null; the key is written even when nrql is
   * null, and the nested adapter handles that value.
   */
  override fun toJson(writer: JsonWriter,
      value_: InvocationTableQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }
}
