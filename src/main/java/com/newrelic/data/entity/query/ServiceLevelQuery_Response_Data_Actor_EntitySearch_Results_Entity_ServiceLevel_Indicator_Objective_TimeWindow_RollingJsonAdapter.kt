/*
 * Parses and writes a Rolling object with two optional properties, "count" as a nullable boxed Int
 * and "unit" as a nullable String. Each key has its own bit in mask0, bit 0 for count and bit 1
 * for unit. When both keys were read the primary constructor is called directly. If either is
 * missing, the reflected defaults constructor receives the mask so that only the absent properties
 * take their declared defaults. toJson writes both keys in the order count, unit.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class
ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Objective_TimeWindow_RollingJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling>() {
  // Positions in this list fix the indexes selectName returns: 0 for "count", 1 for "unit", -1
  // otherwise.
  private val options: JsonReader.Options = JsonReader.Options.of("count",
      "unit")

  // Int::class.javaObjectType requests the boxed Integer adapter so JSON null can become a null
  // count; a primitive adapter would reject it.
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "unit")

  // Shared between calls and threads once found; a race only costs a duplicate reflection lookup.
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling>? =
      null

  public override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling {
    var count: Int? = null
    var unit: String? = null
    // One bit per property, cleared when the property is read; set bits fall back to constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          count = this.nullableIntAdapter.fromJson(reader)
          // Bit 0 belongs to count; -1 and 0xfffffffe gives -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          unit = this.nullableStringAdapter.fromJson(reader)
          // Bit 1 belongs to unit; 0xfffffffd is -3, so after both keys mask0 is -1 and -2 and -3,
          // which is -4.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Worked example: JSON with only "count" leaves mask0 at -2, not -4, so control falls through
    // and unit gets its default; key order in the input does not affect the result.
    if (mask0 == 0xfffffffc.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling(
          count = count,
          unit = unit
      )
    }
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask's remaining set bits choose which of count and unit are replaced by defaults; the
    // values passed for those slots are ignored.
    return localConstructor.newInstance(count, unit, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Keys are written in a fixed order regardless of the order they were read.
    writer.name("count")
    this.nullableIntAdapter.toJson(writer, value_.count)
    writer.name("unit")
    this.nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  public override fun toString(): String =
      StringTable.buildString(139, "GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling)")
}
