/*
 * Converts GoodEvents values to and from JSON objects keyed "from", "select" and "where", all
 * optional. fromJson routes "from" and "where" through one shared string adapter and "select"
 * through a nested adapter that Moshi resolves. It records which keys arrived by clearing mask
 * bits. If all three keys arrived, it builds the object with the primary constructor. If any key
 * was missing, it uses a reflectively located defaults constructor, stored in constructorRef after
 * the first lookup, so missing properties get their declared defaults. toJson writes the keys in
 * list order and throws on a null value.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_GoodEventsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents>() {
  /**
   * The index of each name is what selectName returns, so reordering this list would send values
   * to the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "select", "where")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "from")

  /**
   * Resolved once when the adapter is built, so building this adapter needs a Select adapter to be
   * available from the Moshi instance.
   */
  private val nullableSelectAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select?> =
      moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select?>(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select::class.java,
      emptySet(), "select")

  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents>?
      = null

  override fun toString(): String = buildString(128) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents").append(')') }

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents {
    var from: String? = null
    var select: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select? = null
    var where: String? = null
    // Starting from -1 sets every bit; clearing bit 0, 1 or 2 records that from, select or where
    // was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key reassigns the same variable, so the last occurrence wins.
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
    // 0xfffffff8 is -1 with the low three bits cleared. An empty object {} leaves the mask at -1,
    // so every property comes from its default.
    if (mask0 == 0xfffffff8.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents(from,
          select, where)
    } else {
      val localConstructor: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents> =
          this.constructorRef ?:
          ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents::class.java.getDeclaredConstructor(String::class.java,
          ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask follows the three values so the defaults constructor knows which arguments to
      // replace; the final null fills the marker slot.
      return localConstructor.newInstance(from, select, where, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      `value`: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    // Writes every key even when its value is null; the writer's serializeNulls setting decides
    // whether such a pair appears.
    nullableStringAdapter.toJson(writer, `value`.from)
    writer.name("select")
    nullableSelectAdapter.toJson(writer, `value`.select)
    writer.name("where")
    nullableStringAdapter.toJson(writer, `value`.where)
    writer.endObject()
  }
}
