/*
 * Converts one TimeZoneOffset element of Metadata's time_zone_offsets list to and from JSON.
 * fromJson collects begin_time as a long, offset as an int and zone_id as a string, from keys in
 * any order, and skips unknown keys. It builds the object only if all three values were present
 * and non-null. toJson writes the three back in name-table order.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CdsDashboardVariablesQueryV3_Response_Metadata_TimeZoneOffsetJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CdsDashboardVariablesQueryV3.Response.Metadata.TimeZoneOffset>() {
  /**
   * Positions 0, 1 and 2 are the branch numbers that the when in fromJson matches on, so any
   * change must renumber both together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "begin_time",
      "offset",
      "zone_id"
  )

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "begin_time")

  /**
   * offset is held as an Int, so a value outside Int range fails the read.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "offset")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zone_id")

  public override fun fromJson(reader: JsonReader):
      CdsDashboardVariablesQueryV3.Response.Metadata.TimeZoneOffset {
    var _reader: JsonReader = reader
    _reader.beginObject()
    var begin_time: Long? = null
    var offset: Int? = null
    var zone_id: String? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        // A repeated key overwrites the earlier value. Nothing here checks begin_time, offset and
        // zone_id against each other.
        0 -> begin_time = longAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("begin_time", "begin_time", _reader)
        1 -> offset = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("offset", "offset",
            _reader)
        2 -> zone_id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("zone_id",
            "zone_id", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Missing keys are reported in argument order: begin_time first, then offset, then zone_id.
    return CdsDashboardVariablesQueryV3.Response.Metadata.TimeZoneOffset(
        begin_time = begin_time ?: throw Util.missingProperty("begin_time", "begin_time", _reader),
        offset = offset ?: throw Util.missingProperty("offset", "offset", _reader),
        zone_id = zone_id ?: throw Util.missingProperty("zone_id", "zone_id", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: CdsDashboardVariablesQueryV3.Response.Metadata.TimeZoneOffset?) {
    // A null element is refused. A list containing a null TimeZoneOffset therefore fails here
    // unless this adapter is wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("begin_time")
    longAdapter.toJson(writer, value_.begin_time)
    writer.name("offset")
    intAdapter.toJson(writer, value_.offset)
    writer.name("zone_id")
    stringAdapter.toJson(writer, value_.zone_id)
    writer.endObject()
  }

  /**
   * 83 is the exact length of the result: 21 + 61 characters for the type name + 1.
   */
  public override fun toString(): String = buildString(83) {
      append("GeneratedJsonAdapter(").append(
      "CdsDashboardVariablesQueryV3.Response.Metadata.TimeZoneOffset")
      append(')') }
}
