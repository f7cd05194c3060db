/*
 * Converts BadEvents values to and from JSON objects with optional "from", "select" and "where"
 * keys. While reading, fromJson sends the two string keys through one shared string adapter and
 * sends "select" to a nested adapter that Moshi supplies. Each key it sees clears one bit of a
 * mask, and the finished mask picks the constructor. If all three keys were present, the plain
 * constructor runs. If any key was absent, a reflectively found defaults constructor runs, which
 * fills the missing properties with the class defaults. toJson writes the three keys in the same
 * order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_BadEventsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents>() {
  /**
   * Indices 0, 1 and 2 returned by selectName for these names drive the branches of fromJson, so
   * the list order must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "select", "where")

  /**
   * Serves both "from" and "where"; the "from" label passed to moshi.adapter does not restrict it
   * to that key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "from")

  private val nullableSelectAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select?> =
      moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select?>(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select::class.java,
      emptySet(), "select")

  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents>?
      = null

  override fun toString(): String = buildString(127) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents").append(')') }

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents {
    var from: String? = null
    var select: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select? = null
    var where: String? = null
    // Bits 0, 1 and 2 track from, select and where, and each starts set (meaning use the default)
    // until its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          from = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          select = nullableSelectAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd).toInt()
        }
        2 -> {
          where = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffb).toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three bits cleared. For {"from":"x","where":"y"} the mask is
    // 0xfffffffa, so bit 1 stays set and select takes its default.
    if (mask0 == 0xfffffff8.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents(from,
          select, where)
    } else {
      val localConstructor: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents> =
          this.constructorRef ?:
          ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents::class.java.getDeclaredConstructor(String::class.java,
          ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the three values, then the mask and a null marker, matching the parameter list
      // looked up above.
      return localConstructor.newInstance(from, select, where, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      `value`: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents?) {
    if (`value` == null) {
      // Only non-null values are written; wrap with nullSafe() to write JSON null for a missing
      // value.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    // The name is always written, but whether a null property appears in the output depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, `value`.from)
    writer.name("select")
    nullableSelectAdapter.toJson(writer, `value`.select)
    writer.name("where")
    nullableStringAdapter.toJson(writer, `value`.where)
    writer.endObject()
  }
}
