/*
 * Reads and writes GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result, the
 * innermost object in this group of adapters, whose only known key is "uniqueValues". Its value is
 * handled by a Moshi adapter for List<String> built from a parameterized type. As in the outer
 * adapters, a bit mask records whether the key was present and picks either the direct constructor
 * or a cached reflective constructor that fills in defaults.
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

/**
 * JsonAdapter for [GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result].
 */
class GetInfraLocalAttributeValuesQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result>() {
  
  /**
   * "uniqueValues" is index 0, and any other key makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueValues")
  
  /**
   * The parameterized List<String> type makes Moshi return a list adapter that reads each element
   * as a String.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(
          Types.newParameterizedType(List::class.java, String::class.java),
          emptySet(),
          "uniqueValues"
      )
  
  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result>? = null
  
  override fun fromJson(reader: JsonReader): GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result? {
    var uniqueValues: List<String>? = null
    // Bit 0 is cleared when "uniqueValues" is read, including when its value is null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uniqueValues = nullableListOfNullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"uniqueValues":["a","b"]} gives -2 and builds Result directly with that list; {}
    // keeps -1 and uses the defaults path.
    return if (mask == -2) {
      GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result(
          uniqueValues = uniqueValues
      )
    } else {
      // As with Nrql, the list parameter is looked up as the raw List class, so the lookup is
      // (List, int, marker).
      val localConstructor = constructorRef ?: GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result::class.java
          .getDeclaredConstructor(
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          .also { constructorRef = it }
      // The null passed last fills the marker parameter of the defaults constructor.
      localConstructor.newInstance(uniqueValues, mask, null)
    }
  }
  
  override fun toJson(writer: JsonWriter, value: GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result?) {
    // A null Result is refused here rather than being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueValues")
    nullableListOfNullableStringAdapter.toJson(writer, value.uniqueValues)
    writer.endObject()
  }
  
  /**
   * The description returned for this adapter is built by StringTable.build from its label.
   */
  override fun toString(): String = StringTable.build(95, "GeneratedJsonAdapter(GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account.Nrql.Result)")
}
