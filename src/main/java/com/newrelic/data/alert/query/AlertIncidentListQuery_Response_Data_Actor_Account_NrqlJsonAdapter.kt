/*
 * Reads and writes Nrql values whose only key is "results", a JSON array whose elements go through
 * the Result adapter. The presence-mask scheme matches the other nested adapters. An absent
 * "results" key leads to the reflective defaults constructor. A present key, even one holding
 * null, goes to the plain constructor.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIncidentListQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentListQuery.Response.Data.Actor.Account.Nrql>() {
  @Volatile
  private var constructorRef: Constructor<AlertIncidentListQuery.Response.Data.Actor.Account.Nrql>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * The parameterized List<Result> type lets Moshi build a collection adapter that hands each
   * element to the Result adapter. An exception from any element therefore propagates and fails
   * the whole list.
   */
  private val nullableListOfResultAdapter:
      JsonAdapter<List<AlertIncidentListQuery.Response.Data.Actor.Account.Nrql.Result>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AlertIncidentListQuery.Response.Data.Actor.Account.Nrql.Result::class.java), emptySet(),
      "results")

  public override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Response.Data.Actor.Account.Nrql {
    var results: List<AlertIncidentListQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // An empty array yields an empty list and a JSON null yields null; both clear bit 0.
             results = nullableListOfResultAdapter.fromJson(reader)
             mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (mask0 == 0xfffffffe.toInt()) {
      return AlertIncidentListQuery.Response.Data.Actor.Account.Nrql(
        results = results
      )
    } else {
      // Property missing: use the synthetic defaults constructor with the presence mask.
      val localConstructor: Constructor<AlertIncidentListQuery.Response.Data.Actor.Account.Nrql> =
          this.constructorRef ?: AlertIncidentListQuery.Response.Data.Actor.Account.Nrql::class.java
          .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor is looked up with the erased List type, because generic arguments are not
      // part of the JVM signature. mask0 is -1 here, so results takes its declared default.
      return localConstructor.newInstance(results, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: AlertIncidentListQuery.Response.Data.Actor.Account.Nrql?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("results")
    nullableListOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = buildString(77) {
    append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Response.Data.Actor.Account.Nrql").append(')')
  }
}
