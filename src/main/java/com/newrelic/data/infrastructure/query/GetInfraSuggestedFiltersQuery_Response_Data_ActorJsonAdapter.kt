/*
 * Converts between JSON objects and GetInfraSuggestedFiltersQuery.Response.Data.Actor, whose
 * single property entitySearch maps string keys to Count values through a delegate adapter taken
 * from the Moshi instance. fromJson walks the names in the object and records in a bit mask which
 * properties appeared. It then builds the Actor with the plain constructor, or, when the property
 * was missing, with a reflective constructor that is looked up once and cached. toJson writes the
 * same single name back and hands the map to the delegate.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class GetInfraSuggestedFiltersQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraSuggestedFiltersQuery.Response.Data.Actor>() {
  /**
   * selectName in fromJson matches against this list, and the index of each name (here only 0)
   * picks the branch of the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  /**
   * Built once per adapter from a parameterized Map<String, Count> type, so each nested Count is
   * decoded by whatever adapter Moshi resolves for Count.
   */
  private val entitySearchAdapter:
      JsonAdapter<Map<String, GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      String::class.java, GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count::class.java),
      emptySet(), "entitySearch")

  /**
   * Filled on the first fromJson call that finds entitySearch missing. It is volatile so other
   * threads see the cached constructor, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetInfraSuggestedFiltersQuery.Response.Data.Actor>? =
      null

  override fun toString(): String =
      StringTable.getString(71, "GeneratedJsonAdapter" + "(" + "GetInfraSuggestedFiltersQuery.Response.Data.Actor" + ")")

  override
      fun fromJson(reader: JsonReader): GetInfraSuggestedFiltersQuery.Response.Data.Actor {
    var entitySearch:
        Map<String, GetInfraSuggestedFiltersQuery.Response.Data.Actor.Count>?
            = null
    // Bit cleared for each property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entitySearch = entitySearchAdapter.fromJson(reader)
          // A JSON null still clears the bit, so the explicit null is passed on instead of the
          // default. A repeated key just overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe is -1 with bit 0 cleared and means entitySearch was read. If the key never
    // appeared, the mask is still -1 and every default is requested below.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraSuggestedFiltersQuery.Response.Data.Actor(
          entitySearch = entitySearch
      )
    }
    // Absent properties take their default values through the synthetic constructor.
    val localConstructor: Constructor<GetInfraSuggestedFiltersQuery.Response.Data.Actor> =
        this.constructorRef ?: GetInfraSuggestedFiltersQuery.Response.Data.Actor::class.java
            .getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter, which only separates this
    // constructor's signature from the regular one.
    return localConstructor.newInstance(entitySearch, mask0, null)
  }

  override
      fun toJson(writer: JsonWriter, `value`: GetInfraSuggestedFiltersQuery.Response.Data.Actor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitySearch")
    entitySearchAdapter.toJson(writer, value.entitySearch)
    writer.endObject()
  }
}
