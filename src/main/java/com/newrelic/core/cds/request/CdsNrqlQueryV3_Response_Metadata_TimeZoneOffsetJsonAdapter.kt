/*
 * Converts CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset to and from a JSON object with the keys
 * begin_time, offset and zone_id. fromJson reads the keys in any order and tracks which appeared
 * in a three-bit mask. It calls the direct constructor when all three were present, and a cached
 * reflective default-argument constructor otherwise. toJson writes the three keys back in fixed
 * order.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class CdsNrqlQueryV3_Response_Metadata_TimeZoneOffsetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset>() {
  private val options: JsonReader.Options = JsonReader.Options.of("begin_time", "offset", "zone_id")

  /**
   * The boxed Long and Int types below let begin_time and offset hold null when the JSON value is
   * null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "begin_time")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "offset")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "zone_id")

  @Volatile
  private var constructorRef:
      Constructor<CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset>? = null

  public override fun fromJson(reader: JsonReader):
      CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset {
    var begin_time: Long? = null
    var offset: Int? = null
    var zone_id: String? = null
    // Bit 0 is begin_time, bit 1 is offset and bit 2 is zone_id, matching the options indexes. All
    // bits start set, and reading a key clears its bit even when the value is null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> begin_time = nullableLongAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 1.inv()
            }
        1 -> offset = nullableIntAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 2.inv()
            }
        2 -> zone_id = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 4.inv()
            }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"offset": 3600} clears only bit 1, leaving mask0 equal to 2.inv(). That differs
    // from 7.inv(), so begin_time and zone_id take their declared defaults through the reflective
    // path below.
    if (mask0 == 7.inv()) {
      return CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset(
        begin_time = begin_time,
        offset = offset,
        zone_id = zone_id
      )
    } else {
      // The types are the three properties in order, the Int mask, then the marker type, and they
      // must stay in step with the class's constructor. The constructor is looked up once and kept
      // in constructorRef.
      val localConstructor: Constructor<CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset> =
          this.constructorRef ?:
          CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@CdsNrqlQueryV3_Response_Metadata_TimeZoneOffsetJsonAdapter.constructorRef = this
      }
      // Parameters whose mask bit is set are replaced by their defaults; the trailing null goes to
      // the marker parameter.
      return localConstructor.newInstance(
          begin_time,
          offset,
          zone_id,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null value was rejected above; every key is written in options order, and whether null
    // fields appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("begin_time")
    nullableLongAdapter.toJson(writer, value_.begin_time)
    writer.name("offset")
    nullableIntAdapter.toJson(writer, value_.offset)
    writer.name("zone_id")
    nullableStringAdapter.toJson(writer, value_.zone_id)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset)"
}
