/*
 * Reads and writes MonitorJobSummaryQuery.Response.MetaData as a JSON object with fifteen named
 * properties, using one String, one Number and one Long adapter taken from the given Moshi.
 * fromJson matches each name against options by index, stores the value in a local and clears that
 * index's bit in a mask. After the object ends, the mask decides between the primary constructor
 * and a defaults constructor found by reflection, which is looked up once and then cached. toJson
 * writes the properties back in the same order as options.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A per-class adapter generated from [MonitorJobSummaryQuery.Response.MetaData].
 */
internal class MonitorJobSummaryQuery_Response_MetaDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorJobSummaryQuery.Response.MetaData>() {
  /**
   * Index order here is the contract for fromJson: selectName returns a name's position in this
   * list, which is both the when branch and the mask bit, so reordering names means renumbering
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("monitorId", "monitorName",
      "locationLabel", "type", "error", "totalRequestBodySize", "totalRequestHeaderSize",
      "totalResponseBodySize", "totalResponseHeaderSize", "duration", "result", "location",
      "typeLabel", "id", "timestamp")

  /**
   * Shared by all nine string properties, not only monitorId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "monitorId")

  /**
   * Shared by the five size and duration properties, indices 5 to 9, which are typed as Number
   * rather than a concrete numeric type.
   */
  private val nullableNumberAdapter: JsonAdapter<Number?> =
      moshi.adapter(Number::class.java, emptySet(), "totalRequestBodySize")

  /**
   * javaObjectType asks for the boxed java.lang.Long adapter, so timestamp can be read or written
   * as null instead of as a primitive.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

  /**
   * Caches the defaults constructor that fromJson finds by reflection; Volatile makes a stored
   * reference visible to other threads, and two concurrent first lookups would only repeat the
   * same search.
   */
  @Volatile
  private var constructorRef: Constructor<MonitorJobSummaryQuery.Response.MetaData>? = null

  /**
   * Properties may arrive in any order or be missing, and a repeated name simply overwrites the
   * earlier value, since its mask bit is already clear.
   */
  public override fun fromJson(reader: JsonReader): MonitorJobSummaryQuery.Response.MetaData {
    // Each bit that is still set marks a property that was absent and keeps its default value.
    var mask0 = -1
    // Locals start as null, so an explicit JSON null and an absent name look the same here; only
    // mask0 tells them apart.
    var monitorId: String? = null
    var monitorName: String? = null
    var locationLabel: String? = null
    var type: String? = null
    var error: String? = null
    var totalRequestBodySize: Number? = null
    var totalRequestHeaderSize: Number? = null
    var totalResponseBodySize: Number? = null
    var totalResponseHeaderSize: Number? = null
    var duration: Number? = null
    var result: String? = null
    var location: String? = null
    var typeLabel: String? = null
    var id: String? = null
    var timestamp: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the name in options, or -1 when the name is not there.
      when (reader.selectName(options)) {
        0 -> {
          monitorId = nullableStringAdapter.fromJson(reader)
          // Clearing bit i marks property i as given; for example, after only monitorId and id
          // have been read, bits 0 and 13 are clear and every other bit is still set.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          monitorName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          locationLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          totalRequestBodySize = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          totalRequestHeaderSize = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          totalResponseBodySize = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          totalResponseHeaderSize = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          duration = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          result = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          typeLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          timestamp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched name and skipValue consumes its
          // whole value, nested objects or arrays included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8000 is -1 with its low fifteen bits cleared, one bit per property index 0 to 14, so
    // equality means every name was read at least once.
    if (mask0 == 0xffff8000.toInt()) {
      // All properties were present, so the primary constructor can be used directly.
      return MonitorJobSummaryQuery.Response.MetaData(
        monitorId = monitorId,
        monitorName = monitorName,
        locationLabel = locationLabel,
        type = type,
        error = error,
        totalRequestBodySize = totalRequestBodySize,
        totalRequestHeaderSize = totalRequestHeaderSize,
        totalResponseBodySize = totalResponseBodySize,
        totalResponseHeaderSize = totalResponseHeaderSize,
        duration = duration,
        result = result,
        location = location,
        typeLabel = typeLabel,
        id = id,
        timestamp = timestamp
      )
    } else {
      // Some properties were absent; the synthetic defaults constructor fills them in.
      val localConstructor: Constructor<MonitorJobSummaryQuery.Response.MetaData> =
          this.constructorRef ?: MonitorJobSummaryQuery.Response.MetaData::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Number::class.java, Number::class.java, Number::class.java,
            Number::class.java, Number::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // mask0 fills the Int parameter, so the constructor substitutes declared defaults for every
      // property whose bit is still set; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        monitorId,
        monitorName,
        locationLabel,
        type,
        error,
        totalRequestBodySize,
        totalRequestHeaderSize,
        totalResponseBodySize,
        totalResponseHeaderSize,
        duration,
        result,
        location,
        typeLabel,
        id,
        timestamp,
        mask0,
        null
      )
    }
  }

  /**
   * Writes value_ as one object with all fifteen names in options order, each value going through
   * the same adapter that reads it.
   */
  public override fun toJson(writer: JsonWriter,
      value_: MonitorJobSummaryQuery.Response.MetaData?) {
    // A null value is rejected instead of being written as JSON null; wrapping with nullSafe
    // handles null before this method is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monitorId")
    nullableStringAdapter.toJson(writer, value_.monitorId)
    writer.name("monitorName")
    nullableStringAdapter.toJson(writer, value_.monitorName)
    writer.name("locationLabel")
    nullableStringAdapter.toJson(writer, value_.locationLabel)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("totalRequestBodySize")
    nullableNumberAdapter.toJson(writer, value_.totalRequestBodySize)
    writer.name("totalRequestHeaderSize")
    nullableNumberAdapter.toJson(writer, value_.totalRequestHeaderSize)
    writer.name("totalResponseBodySize")
    nullableNumberAdapter.toJson(writer, value_.totalResponseBodySize)
    writer.name("totalResponseHeaderSize")
    nullableNumberAdapter.toJson(writer, value_.totalResponseHeaderSize)
    writer.name("duration")
    nullableNumberAdapter.toJson(writer, value_.duration)
    writer.name("result")
    nullableStringAdapter.toJson(writer, value_.result)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("typeLabel")
    nullableStringAdapter.toJson(writer, value_.typeLabel)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }

  /**
   * The capacity 62 equals the length of the appended text.
   */
  public override fun toString(): String =
      buildString(62) { append("GeneratedJsonAdapter(MonitorJobSummaryQuery.Response.MetaData)") }
}
