/*
 * Converts the Rolling type to and from a JSON object with an optional integer "count" and an
 * optional string "unit". fromJson assigns each known name to a local variable and clears that
 * name's mask bit. After the object closes, a mask of -4 means both fields were seen and the
 * primary constructor is called. Any other mask goes to a cached defaults constructor, which fills
 * the missing fields from the class defaults. toJson writes both names in the fixed order count,
 * unit.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Objective_TimeWindow_RollingJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling>()
    {
  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling>? =
      null

  /**
   * selectName gives 0 for "count" and 1 for "unit", matching mask bits 1 and 2 below; reordering
   * these names means reordering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "unit")

  /**
   * Int::class.javaObjectType requests the boxed Integer adapter, so a JSON null can be held as
   * null instead of failing as a primitive.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unit")

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling {
    reader.beginObject()
    var count: Int? = null
    var unit: String? = null
    // Bits are cleared for each property read; the others keep their default values.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          unit = nullableStringAdapter.fromJson(reader)
          // Clears bit value 2; a second "unit" in the same object overwrites the earlier value
          // and leaves the mask unchanged.
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 1 and 2 cleared. Example: {"count":7,"unit":"x"} gives -1 & ~1 = -2, then
    // -2 & ~2 = -4, so the direct path is taken.
    if (mask == -4) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling(
          count = count,
          unit = unit
      )
    }
    val localConstructor:
        Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling> =
        this.constructorRef
            ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling::class.java
                .getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // Example: {"count":7} leaves mask -2, with bit value 2 still set, so unit gets its declared
    // default while count is 7.
    return localConstructor.newInstance(count, unit, mask, null)
  }

  override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling?)
      {
    if (value_ == null) {
      // A null value throws here rather than writing null; wrap the adapter with nullSafe() if
      // null values must be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  override fun toString(): String = StringTable.build(139,"GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling)")
}
