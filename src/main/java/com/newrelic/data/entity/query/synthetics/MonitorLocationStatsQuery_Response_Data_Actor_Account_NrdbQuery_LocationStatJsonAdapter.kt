/*
 * Converts one location statistics row with nine optional keys, using five shared value adapters.
 * fromJson reads keys in any order and clears the bit in mask0 that matches each key's options
 * index. If all nine appeared, it calls LocationStat directly. Otherwise it passes the mask to a
 * cached reflective constructor, so each missing property takes its class default. toJson writes
 * the nine keys in the same order as options.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery.Response.Data.Actor.Account.NrdbQuery.LocationStat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLocationStatsQuery_Response_Data_Actor_Account_NrdbQuery_LocationStatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocationStat>() {
  /**
   * The order here fixes the indices selectName returns, 0 for "facet" through 8 for "median", and
   * each index is also the bit its branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facet", "failedCount",
      "locationId", "locationLabel", "maxDuration", "maxTimestamp", "minTimestamp", "totalCount",
      "median")

  /**
   * Shared by facet, locationId and locationLabel.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facet")

  /**
   * Requesting the boxed Integer type gives an adapter that accepts JSON null; it is shared by
   * failedCount and totalCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "failedCount")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "maxDuration")

  /**
   * Shared by maxTimestamp and minTimestamp.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "maxTimestamp")

  /**
   * The map values are boxed Doubles, so individual entries may be JSON null.
   */
  private val nullableMapOfStringNullableDoubleAdapter: JsonAdapter<Map<String, Double?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Double::class.javaObjectType), emptySet(), "median")

  @Volatile
  private var constructorRef: Constructor<LocationStat>? = null

  override fun fromJson(reader: JsonReader): LocationStat {
    reader.beginObject()
    // Bits 0 to 8 each track one key and start set; bits above 8 are never touched.
    var mask0 = -1
    var facet: String? = null
    var failedCount: Int? = null
    var locationId: String? = null
    var locationLabel: String? = null
    var maxDuration: Double? = null
    var maxTimestamp: Long? = null
    var minTimestamp: Long? = null
    var totalCount: Int? = null
    var median: Map<String, Double?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          facet = nullableStringAdapter.fromJson(reader)
          // Each branch clears the bit equal to its index, even for JSON null, so an explicit null
          // counts as present and is kept.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          failedCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          locationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          locationLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          maxDuration = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          maxTimestamp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          minTimestamp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          median = nullableMapOfStringNullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping leaves mask0 untouched, so unknown keys never affect which constructor is
          // chosen.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All nine properties were present.
    if (mask0 == -512) {
      return LocationStat(
          facet = facet,
          failedCount = failedCount,
          locationId = locationId,
          locationLabel = locationLabel,
          maxDuration = maxDuration,
          maxTimestamp = maxTimestamp,
          minTimestamp = minTimestamp,
          totalCount = totalCount,
          median = median as Map<String, Double>?
      )
    }
    // A defaulted property was absent: use the synthetic constructor so its default applies.
    val localConstructor: Constructor<LocationStat> = this.constructorRef
        ?: LocationStat::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java,
        Double::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
        Int::class.javaObjectType, Map::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the parameter types looked up above: nine boxed or reference values,
    // then the int mask whose set bits pick defaults, then null for the marker. Any change to a
    // property's type or order must be mirrored in both places.
    return localConstructor.newInstance(
        facet,
        failedCount,
        locationId,
        locationLabel,
        maxDuration,
        maxTimestamp,
        minTimestamp,
        totalCount,
        median,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationStat?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether nulls reach the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("facet")
    nullableStringAdapter.toJson(writer, value_.facet)
    writer.name("failedCount")
    nullableIntAdapter.toJson(writer, value_.failedCount)
    writer.name("locationId")
    nullableStringAdapter.toJson(writer, value_.locationId)
    writer.name("locationLabel")
    nullableStringAdapter.toJson(writer, value_.locationLabel)
    writer.name("maxDuration")
    nullableDoubleAdapter.toJson(writer, value_.maxDuration)
    writer.name("maxTimestamp")
    nullableLongAdapter.toJson(writer, value_.maxTimestamp)
    writer.name("minTimestamp")
    nullableLongAdapter.toJson(writer, value_.minTimestamp)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.name("median")
    nullableMapOfStringNullableDoubleAdapter.toJson(writer, value_.median)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(MonitorLocationStatsQuery.Response.Data.Actor.Account.NrdbQuery.LocationStat)"
}
