/*
 * Converts Response.Data.Actor to and from JSON, where the only field is "account", handled by the
 * adapter Moshi provides for Account. Reading walks the object's names, keeps "account" and skips
 * everything else. It then uses a bit mask to choose between the direct constructor and the
 * defaults constructor, which covers objects that omit the key.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIncidentAnalysisAttributeQueriesQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter:
      JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account?> =
      moshi.adapter(AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account::class.java,
      emptySet(), "account")

  /**
   * 84 is the exact length of the built string, so the builder never grows.
   */
  public override fun toString(): String = buildString(84) {
      append("GeneratedJsonAdapter(").append("AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor"
      ).append(')') }

  @Volatile
  private
      var constructorRef: Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor>? =
      null

  public override
      fun fromJson(reader: JsonReader): AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor {
    var account: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // account
          account = this.nullableAccountAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null reaches the
          // constructor as null instead of being replaced by the default.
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
      AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor(
        account = account
      )
    } else {
      val localConstructor:
          Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor> =
          this.constructorRef ?:
          AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
              AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          account,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor?
      ) {
    // A null Actor has no object to write, so it is rejected; wrapping the adapter with nullSafe()
    // handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null account is passed on below rather than skipped; whether the pending name then appears
    // in the output is up to the writer's null handling.
    writer.beginObject()
    writer.name("account")
    this.nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
