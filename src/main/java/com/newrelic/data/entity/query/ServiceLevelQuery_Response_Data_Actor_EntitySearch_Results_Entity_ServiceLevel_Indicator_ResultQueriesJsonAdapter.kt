/*
 * Converts the ResultQueries object to and from JSON with Moshi. Each of its three nested objects
 * goes to its own child adapter, taken from the Moshi instance at construction. fromJson records
 * in a bit mask which keys were seen. If every key was seen it calls the plain constructor;
 * otherwise it calls a reflected defaults constructor cached in constructorRef. toJson writes the
 * three keys in a fixed order.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.data.entity.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries
import com.newrelic.data.entity.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents
import com.newrelic.data.entity.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator
import com.newrelic.data.entity.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_ResultQueriesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ResultQueries>() {
  /**
   * Index positions here match the when branches in fromJson: 0 is goodEvents, 1 is indicator and
   * 2 is validEvents, so reordering the names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goodEvents", "indicator",
      "validEvents")

  private val nullableResultGoodEventsAdapter: JsonAdapter<ResultGoodEvents?> =
      moshi.adapter(ResultGoodEvents::class.java, emptySet(), "goodEvents")

  private val nullableResultIndicatorAdapter: JsonAdapter<ResultIndicator?> =
      moshi.adapter(ResultIndicator::class.java, emptySet(), "indicator")

  private val nullableResultValidEventsAdapter: JsonAdapter<ResultValidEvents?> =
      moshi.adapter(ResultValidEvents::class.java, emptySet(), "validEvents")

  @Volatile
  private var constructorRef: Constructor<ResultQueries>? = null

  override fun toString(): String =
      StringTable.getString(124,
          "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries)")

  override fun fromJson(reader: JsonReader): ResultQueries {
    var goodEvents: ResultGoodEvents? = null
    var indicator: ResultIndicator? = null
    var validEvents: ResultValidEvents? = null
    // Starts with every bit set; each key found clears its own bit, so a set bit among the low
    // three means that parameter never appeared in the JSON.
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
          goodEvents = nullableResultGoodEventsAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the constructor gets null rather than
          // the parameter's default.
          mask = mask and 0x1.inv()
        }
        1 -> {
          indicator = nullableResultIndicatorAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          validEvents = nullableResultValidEventsAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, reached only when all three keys appeared
    // at least once; a repeated key overwrites the earlier value and leaves the mask unchanged.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ResultQueries(
        goodEvents = goodEvents,
        indicator = indicator,
        validEvents = validEvents
      )
    } else {
      // The looked-up constructor takes the three values plus the mask and a marker, and set mask
      // bits tell it which parameters to fill with their declared defaults. For example, JSON with
      // only goodEvents gives mask 0xfffffffe, so indicator and validEvents take their defaults.
      val localConstructor = this.constructorRef ?: ResultQueries::class.java.getDeclaredConstructor(
        ResultGoodEvents::class.java, ResultIndicator::class.java, ResultValidEvents::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        goodEvents,
        indicator,
        validEvents,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ResultQueries?) {
    // Rejects null rather than writing a JSON null; callers who want null output must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goodEvents")
    nullableResultGoodEventsAdapter.toJson(writer, value_.goodEvents)
    writer.name("indicator")
    nullableResultIndicatorAdapter.toJson(writer, value_.indicator)
    writer.name("validEvents")
    nullableResultValidEventsAdapter.toJson(writer, value_.validEvents)
    writer.endObject()
  }
}
