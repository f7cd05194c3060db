/*
 * Converts the ResultQueries type to and from a JSON object with three optional nested fields:
 * "goodEvents", "indicator" and "validEvents". Each field has its own adapter taken from moshi
 * once at construction. fromJson reads names in any order and stores each value in a local
 * variable, clearing one bit of a shared mask per field. After the object closes, the mask picks
 * the direct constructor when all three fields were seen. Otherwise it uses a defaults constructor
 * that is reflected once and cached in constructorRef. toJson writes all three names in
 * declaration order.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_ResultQueriesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries>()
    {
  /**
   * Cached defaults constructor with signature (ResultGoodEvents, ResultIndicator,
   * ResultValidEvents, int mask, marker). It is used only when at least one of the three names is
   * missing from the JSON.
   */
  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries>? =
      null

  /**
   * selectName returns each name's index in this list: goodEvents 0, indicator 1, validEvents 2.
   * These indexes must line up with the when branches and with mask bits 1, 2 and 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goodEvents",
      "indicator", "validEvents")

  /**
   * The third argument to moshi.adapter names the property for this adapter; the same pattern
   * repeats for the indicator and validEvents adapters below.
   */
  private val nullableResultGoodEventsAdapter:
      JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents?>
      = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents::class.java,
      emptySet(), "goodEvents")

  private val nullableResultIndicatorAdapter:
      JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator?>
      = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator::class.java,
      emptySet(), "indicator")

  private val nullableResultValidEventsAdapter:
      JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents?>
      = moshi.adapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents::class.java,
      emptySet(), "validEvents")

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries
      {
    reader.beginObject()
    // This local is named events but holds the "goodEvents" value; it is passed as goodEvents in
    // both construction paths below.
    var events:
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents?
            = null
    var indicator:
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator?
            = null
    var validEvents:
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents?
            = null
    // Bits are cleared for each property read; the others keep their default values.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          events = nullableResultGoodEventsAdapter.fromJson(reader)
          // Each branch clears only its own bit, so names may arrive in any order. A repeated name
          // keeps its last value.
          mask = mask and 1.inv()
        }
        1 -> {
          indicator = nullableResultIndicatorAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          validEvents = nullableResultValidEventsAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means the low three bits are all cleared. Example: with goodEvents and validEvents only,
    // the mask is -1 & ~1 & ~4 = -6, which is not -8, so construction falls through to the
    // reflective path.
    if (mask == -8) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries(
          goodEvents = events,
          indicator = indicator,
          validEvents = validEvents
      )
    }
    val localConstructor:
        Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries> =
        this.constructorRef
            ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries::class.java
                .getDeclaredConstructor(
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents::class.java,
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator::class.java,
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // In the -6 example, bit value 2 is still set, so indicator takes its declared default while
    // the other two fields keep the values read. The trailing null fills the marker parameter.
    return localConstructor.newInstance(events, indicator, validEvents, mask, null)
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries?) {
    if (value_ == null) {
      // A null value throws instead of writing null; nullable positions need this adapter wrapped
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written before its value, as JsonWriter requires. A null field is passed to its
    // nested adapter, and whether a null then appears in the output depends on that adapter and
    // the writer's serializeNulls setting.
    writer.name("goodEvents")
    nullableResultGoodEventsAdapter.toJson(writer, value_.goodEvents)
    writer.name("indicator")
    nullableResultIndicatorAdapter.toJson(writer, value_.indicator)
    writer.name("validEvents")
    nullableResultValidEventsAdapter.toJson(writer, value_.validEvents)
    writer.endObject()
  }

  override fun toString(): String = StringTable.build(124,"GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries)")
}
