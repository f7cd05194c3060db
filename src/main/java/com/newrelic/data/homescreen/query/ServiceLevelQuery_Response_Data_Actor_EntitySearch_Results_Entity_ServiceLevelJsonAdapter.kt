/*
 * Reads and writes the ServiceLevel object, whose one known key, indicators, holds a list of
 * Indicator objects parsed element by element by the adapter Moshi returns for List<Indicator>.
 * During reading, keys other than indicators are skipped along with their values, and a one-bit
 * mask records whether indicators appeared. After the closing brace, a present key leads to the
 * primary constructor. A missing key leads to a reflective constructor, cached in constructorRef,
 * that lets the class's default stand in.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public
    class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevelJsonAdapter(moshi:
    Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("indicators")

  private val nullableListOfIndicatorAdapter:
      JsonAdapter<List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator?>?>
          =
          moshi.adapter<List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator?>?>(Types.newParameterizedType(List::class.java,
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator::class.java),
      emptySet(), "indicators")

  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel>? =
      null

  public override fun toString(): String = buildString(100) {
      append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel)") }

  public override
      fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel {
    var indicators: List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator?>?
        = null
    // A bit stays set for each property that was absent, so its default value applies.
    var mask = -1
    // beginObject throws if the next token is not an object, so a JSON array or scalar here fails
    // before any key is read.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          indicators = nullableListOfIndicatorAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit "indicators": null also clears bit 0, so it yields a null list rather than the
    // default; only a missing key reaches the reflective path below.
    if (mask == -2) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel(
          indicators = indicators
      )
    }
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel::class.java
            .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(indicators, mask, null)
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("indicators")
    // A null indicators list is passed to the list adapter as is, and the writer's own null
    // handling decides what appears in the output.
    nullableListOfIndicatorAdapter.toJson(writer, value_.indicators)
    writer.endObject()
  }
}
