/*
 * Reads and writes BadEvents as a JSON object with the keys from, select and where, using Moshi.
 * fromJson reads the object once and records which keys it saw in a bit mask. When every key was
 * present it calls the primary constructor. Otherwise it calls a reflective defaults constructor,
 * which it looks up once and caches in constructorRef. The nested select object is read and
 * written by the Select adapter that Moshi supplies.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents
import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_BadEventsJsonAdapter(moshi: Moshi) : JsonAdapter<BadEvents>() {
  /**
   * selectName returns the position in this list (0 from, 1 select, 2 where) or -1 for any other
   * key, so the order must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "select", "where")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "from")

  private val nullableSelectAdapter: JsonAdapter<Select?> = moshi.adapter(Select::class.java,
      emptySet(), "select")

  /**
   * The first partial object stores the looked-up constructor here, and later calls reuse it;
   * volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<BadEvents>? = null

  override fun fromJson(reader: JsonReader): BadEvents {
    var from: String? = null
    var select: Select? = null
    var `where`: String? = null
    // A set bit marks a property that was not present in the JSON
    var mask = -1
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one. An explicit JSON null still
    // clears that key's bit, so the property becomes null rather than its default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          from = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          select = nullableSelectAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          `where` = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 1, 2 and 4 cleared, so all three keys were seen. For example, if where is
    // absent the mask ends at -4, bit 4 stays set, and the defaults path runs.
    if (mask == -8) {
      return BadEvents(
          from = from,
          select = select,
          `where` = `where`
      )
    }
    // Missing properties take their default values through the synthetic defaults constructor
    val localConstructor: Constructor<BadEvents> = this.constructorRef
        ?: BadEvents::class.java.getDeclaredConstructor(String::class.java, Select::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask tells the constructor which arguments to replace with defaults; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(from, select, `where`, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: BadEvents?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("from")
    nullableStringAdapter.toJson(writer, value.from)
    writer.name("select")
    nullableSelectAdapter.toJson(writer, value.select)
    writer.name("where")
    nullableStringAdapter.toJson(writer, value.`where`)
    writer.endObject()
  }

  override fun toString(): String = StringTable.resolve(127,
      "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents)")
}
