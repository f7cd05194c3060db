/*
 * Converts the account level of the filter-values response, whose single optional property nrql
 * leads to the query results. fromJson reads nrql through the nested adapter and tracks in mask0
 * whether the name occurred. It then chooses between a plain constructor call and the cached
 * synthetic defaults constructor. The adapter holds no state besides that cached constructor.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName")
public class FilterValuesQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterValuesQuery.Response.Data.Actor.Account>() {
  /**
   * Only "nrql" is recognised; any other name yields -1 and is skipped together with its value,
   * including nested objects.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter: JsonAdapter<FilterValuesQuery.Response.Data.Actor.Account.Nrql?> =
      moshi.adapter(FilterValuesQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(),
      "nrql")

  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("FilterValuesQuery.Response.Data.Actor.Account")
      .append(')') }

  public override fun fromJson(reader: JsonReader):
      FilterValuesQuery.Response.Data.Actor.Account {
    var nrql: FilterValuesQuery.Response.Data.Actor.Account.Nrql? = null
    // Every bit set at the start; bit 0 maps to the nrql parameter and means "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrqlAdapter.fromJson(reader)
          // Any occurrence of nrql, null or not, clears bit 0, leaving 0xfffffffe.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an account object containing only unknown keys keeps mask0 = -1, so nrql comes from
    // its declared default through reflection.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      FilterValuesQuery.Response.Data.Actor.Account(
        nrql = nrql
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FilterValuesQuery.Response.Data.Actor.Account> =
          this.constructorRef ?:
          FilterValuesQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(FilterValuesQuery.Response.Data.Actor.Account.Nrql::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order is nrql, the mask, then null for the marker parameter.
      localConstructor.newInstance(
          nrql,
          mask0,
          null
      )
    }
  }

  public override
      /**
       * The nrql key is always written, so an account without nrql serializes as {"nrql": null}.
       */
      fun toJson(writer: JsonWriter, value_: FilterValuesQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  @Volatile
  private var
      /**
       * Null until the reflective branch first runs; volatile so the cached constructor is seen by
       * other threads.
       */
      constructorRef: Constructor<FilterValuesQuery.Response.Data.Actor.Account>? = null
}
