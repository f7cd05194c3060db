/*
 * Converts between a JSON object and the Results type: an "entities" array of Entity objects and a
 * "nextCursor" string. The list adapter comes from Moshi for a parameterized List type, so each
 * element passes through the Entity adapter. fromJson clears one mask bit per known key and
 * chooses the direct constructor or the cached defaults constructor by the final mask. toJson
 * writes both names in fixed order, first the list and then the cursor.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntitySearchQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entities", "nextCursor")

  /**
   * Types.newParameterizedType builds the List<Entity> type at runtime, so Moshi returns a
   * collection adapter that delegates each element to the Entity adapter.
   */
  private val nullableListOfNullableEntityAdapter:
      JsonAdapter<List<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java), emptySet(),
      "entities")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextCursor")

  @Volatile
  private var constructorRef:
      Constructor<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results>? = null

  override fun fromJson(reader: JsonReader):
      HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results {
    reader.beginObject()
    var entities: List<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity?>? = null
    var nextCursor: String? = null
    // One bit per property; a cleared bit means the property was read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for the whole array gives a null list; null array elements become null
          // entries, as the element type allows.
          entities = nullableListOfNullableEntityAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          // entities owns bit 0 and nextCursor owns bit 1.
          nextCursor = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys seen: -1 & ~1 & ~2 = -4. A body with only "entities" ends at -2, so nextCursor
    // gets its default.
    if (mask == -4) {
      return HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results(entities,
          nextCursor)
    }
    // Missing properties take their defaults through the synthetic defaults constructor
    val localConstructor: Constructor<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results> =
        this.constructorRef
        ?: HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results::class.java
            .getDeclaredConstructor(List::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Values first, then the mask, then null for the marker, matching the parameter order used in
    // the lookup above.
    return localConstructor.newInstance(entities, nextCursor, mask, null)
  }

  override
      fun toJson(writer: JsonWriter,
      value: HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entities")
    // Each non-null list element is written by the Entity adapter in list order.
    nullableListOfNullableEntityAdapter.toJson(writer, value.entities)
    writer.name("nextCursor")
    nullableStringAdapter.toJson(writer, value.nextCursor)
    writer.endObject()
  }

  override fun toString(): String =
      StringTable.lookup(90,
      "GeneratedJsonAdapter(HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results)")
}
