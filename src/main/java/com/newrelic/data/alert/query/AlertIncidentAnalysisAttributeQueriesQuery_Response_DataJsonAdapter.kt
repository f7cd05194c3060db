/*
 * Maps Response.Data to and from a JSON object with the single key "actor", delegating that value
 * to the adapter Moshi returns for Actor. fromJson clears a mask bit when "actor" is read. If the
 * bit is still set at the end, it builds Data through the reflected defaults constructor cached in
 * constructorRef. toJson always writes the key.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIncidentAnalysisAttributeQueriesQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter:
      JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor?> =
      moshi.adapter(AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor::class.java,
      emptySet(), "actor")

  public override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("AlertIncidentAnalysisAttributeQueriesQuery.Response.Data"
      ).append(')') }

  @Volatile
  private
      var constructorRef: Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data>? =
      null

  public override
      fun fromJson(reader: JsonReader): AlertIncidentAnalysisAttributeQueriesQuery.Response.Data {
    var actor: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // actor
          actor = this.nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      AlertIncidentAnalysisAttributeQueriesQuery.Response.Data(
        actor = actor
      )
    } else {
      // Reflection runs only on the first read without an "actor" key; later ones reuse the cached
      // constructor.
      val localConstructor: Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data> =
          this.constructorRef ?:
          AlertIncidentAnalysisAttributeQueriesQuery.Response.Data::class.java.getDeclaredConstructor(
              AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments are actor, the mask and a null marker; with mask0 at -1, bit 0 tells the
      // constructor to ignore the null actor and use its default.
      localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data?
      ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    this.nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
