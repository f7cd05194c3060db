/*
 * Reads and writes the ResultValidEvents object as a JSON object with a single nrql string,
 * decoded through a nullable String adapter from Moshi. Keys other than nrql are skipped. The mask
 * shows whether nrql appeared, and when it did not, the cached reflected defaults constructor
 * builds the object so nrql keeps its default. toJson always writes the nrql name.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.data.entity.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_ResultQueries_ResultValidEventsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResultValidEvents>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nrql")

  @Volatile
  private var constructorRef: Constructor<ResultValidEvents>? = null

  override fun toString(): String =
      StringTable.getString(142,
          "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents)")

  override fun fromJson(reader: JsonReader): ResultValidEvents {
    var nrql: String? = null
    // All bits set at the start; bit 0 is cleared when nrql is read, including when its value is
    // JSON null.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nrql = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe, which is -1 without bit 0, means nrql was present; a missing key leaves mask at
    // -1, and the defaults constructor then fills nrql with its default.
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ResultValidEvents(
        nrql = nrql
      )
    } else {
      val localConstructor = this.constructorRef ?: ResultValidEvents::class.java.getDeclaredConstructor(
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        nrql,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResultValidEvents?) {
    // Throws on null; callers needing null output must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableStringAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }
}
