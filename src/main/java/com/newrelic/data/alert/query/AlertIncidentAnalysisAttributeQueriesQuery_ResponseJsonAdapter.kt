/*
 * Reads and writes the top-level Response as a JSON object holding one key, "data", whose value
 * goes through the adapter Moshi supplies for Data. On reading, a bit mask notes whether "data"
 * was present, and that picks between the plain constructor and Kotlin's defaults constructor, so
 * a missing key yields the declared default.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIncidentAnalysisAttributeQueriesQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter:
      JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data?> =
      moshi.adapter(AlertIncidentAnalysisAttributeQueriesQuery.Response.Data::class.java, emptySet(),
      "data")

  /**
   * Capacity 73 matches the result exactly: 21 characters of prefix, 51 of type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("AlertIncidentAnalysisAttributeQueriesQuery.Response").append(')') }

  @Volatile
  private var constructorRef: Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response>? =
      null

  public override fun fromJson(reader: JsonReader): AlertIncidentAnalysisAttributeQueriesQuery.Response {
    var data: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data? = null
    // All bits start set, meaning "use the default"; reading "data" clears bit 0, and a repeated
    // key just overwrites data.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // data
          data = this.nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The skipName call before this is required because selectName returns -1 without
          // consuming the unknown name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -2, bit 0 cleared: data was supplied, possibly as JSON null, and goes straight
    // to the constructor; with no "data" key mask0 stays -1 and the else branch runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      AlertIncidentAnalysisAttributeQueriesQuery.Response(
        data = data
      )
    } else {
      val localConstructor: Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response> =
          this.constructorRef ?:
          AlertIncidentAnalysisAttributeQueriesQuery.Response::class.java.getDeclaredConstructor(
              AlertIncidentAnalysisAttributeQueriesQuery.Response.Data::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AlertIncidentAnalysisAttributeQueriesQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
