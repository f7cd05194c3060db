/*
 * Converts one Counts entry, made of an integer count and a string-to-string facet map, to and
 * from JSON. fromJson gives each property its own bit in mask0, so once the object closes the mask
 * shows exactly which of the two names appeared. When both are present the plain constructor is
 * used; a gap selects a cached reflective constructor that fills in defaults. toJson writes count,
 * then facet, in that fixed order.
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

internal class GetInfraSuggestedFiltersQuery_Response_Data_Actor_CountsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts>() {
  /**
   * The order of the names fixes the indexes used in fromJson: "count" is 0 and "facet" is 1.
   * Reordering this list means swapping the when branches and the mask bits as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "facet")

  /**
   * Requested with the boxed Integer type so that it matches the nullable Int? that count is
   * stored in.
   */
  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  private val facetAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "facet")

  @Volatile
  private var constructorRef:
      Constructor<GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts>? = null

  override fun toString(): String =
      StringTable.getString(78, "GeneratedJsonAdapter" + "(" + "GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts" + ")")

  override
      fun fromJson(reader: JsonReader): GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts {
    var count: Int? = null
    var facet: Map<String, String>? = null
    // Bit cleared for each property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = countAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          facet = facetAdapter.fromJson(reader)
          // Clears bit 1 (0xfffffffd) independently of bit 0, so the two properties can arrive in
          // either order.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both names were seen. If only count is
    // present, the mask is 0xfffffffe; that fails this test and goes to the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      return GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts(
          count = count,
          facet = facet
      )
    }
    // Absent properties take their default values through the synthetic constructor.
    val localConstructor: Constructor<GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts> =
        this.constructorRef ?: GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts::class.java
            .getDeclaredConstructor(Int::class.javaObjectType, Map::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // With only count present, bit 1 of 0xfffffffe is still set, so the constructor keeps the
    // passed count, takes the default facet, and ignores the null passed for facet.
    return localConstructor.newInstance(count, facet, mask0, null)
  }

  override
      fun toJson(writer: JsonWriter, `value`: GetInfraSuggestedFiltersQuery.Response.Data.Actor.Counts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are written for every value, so a null facet still appears under its name in the
    // output.
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.name("facet")
    facetAdapter.toJson(writer, value.facet)
    writer.endObject()
  }
}
