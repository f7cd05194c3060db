/*
 * Maps JSON objects with one optional "nrql" key to and from Account values, and the nested object
 * is read and written by Moshi's adapter for Nrql. Reading accepts any key order and skips unknown
 * names. A bit mask records whether "nrql" was seen. Only when it was absent is the cached
 * reflective defaults constructor used, so that Account's declared default for nrql applies.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIncidentListQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentListQuery.Response.Data.Actor.Account>() {
  @Volatile
  private var constructorRef: Constructor<AlertIncidentListQuery.Response.Data.Actor.Account>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter:
      JsonAdapter<AlertIncidentListQuery.Response.Data.Actor.Account.Nrql?> =
      moshi.adapter(AlertIncidentListQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(),
      "nrql")

  public override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Response.Data.Actor.Account {
    var nrql: AlertIncidentListQuery.Response.Data.Actor.Account.Nrql? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             nrql = nullableNrqlAdapter.fromJson(reader)
             // Clearing bit 0 turns -1 into -2. This marks nrql as present even when its JSON
             // value was null.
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
      return AlertIncidentListQuery.Response.Data.Actor.Account(
        nrql = nrql
      )
    } else {
      // Property missing: use the synthetic defaults constructor with the presence mask.
      val localConstructor: Constructor<AlertIncidentListQuery.Response.Data.Actor.Account> =
          this.constructorRef ?: AlertIncidentListQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
          AlertIncidentListQuery.Response.Data.Actor.Account.Nrql::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here mask0 is -1, so bit 0 asks for nrql's default, and the final null fills the marker
      // slot.
      return localConstructor.newInstance(nrql, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: AlertIncidentListQuery.Response.Data.Actor.Account?) {
    // Null Account values are rejected here; wrapping the adapter with nullSafe() lets it write
    // them as JSON null.
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  public override fun toString(): String = buildString(72) {
    append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Response.Data.Actor.Account").append(')')
  }
}
