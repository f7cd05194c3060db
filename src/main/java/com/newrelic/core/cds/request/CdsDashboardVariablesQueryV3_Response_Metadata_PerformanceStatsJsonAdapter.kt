/*
 * Converts the PerformanceStats object nested inside Metadata to and from JSON. fromJson reads the
 * integer properties inspectedCount and responseTime in any order and requires each one to be
 * present and non-null. toJson writes both back in a fixed order through one shared Int delegate.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CdsDashboardVariablesQueryV3_Response_Metadata_PerformanceStatsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CdsDashboardVariablesQueryV3.Response.Metadata.PerformanceStats>() {
  /**
   * Index 0 is inspectedCount and index 1 is responseTime, matching the when branches in fromJson.
   * Any other key gets -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "inspectedCount",
      "responseTime"
  )

  /**
   * One primitive Int delegate is used for both properties, so a value beyond Int range, such as
   * 3000000000, fails there.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "inspectedCount")

  public override fun fromJson(reader: JsonReader):
      CdsDashboardVariablesQueryV3.Response.Metadata.PerformanceStats {
    var _reader: JsonReader = reader
    _reader.beginObject()
    var inspectedCount: Int? = null
    var responseTime: Int? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> inspectedCount = intAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("inspectedCount", "inspectedCount", _reader)
        1 -> responseTime = intAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("responseTime", "responseTime", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Skipping the whole value keeps unexpected keys from failing the read.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The arguments are checked in order, so with both keys absent the error names inspectedCount.
    return CdsDashboardVariablesQueryV3.Response.Metadata.PerformanceStats(
        inspectedCount = inspectedCount ?: throw
            Util.missingProperty("inspectedCount", "inspectedCount", _reader),
        responseTime = responseTime ?: throw
            Util.missingProperty("responseTime", "responseTime", _reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: CdsDashboardVariablesQueryV3.Response.Metadata.PerformanceStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inspectedCount")
    intAdapter.toJson(writer, value_.inspectedCount)
    writer.name("responseTime")
    intAdapter.toJson(writer, value_.responseTime)
    writer.endObject()
  }

  /**
   * 85 is the exact length of the result: 21 + 63 characters for the type name + 1.
   */
  public override fun toString(): String = buildString(85) {
      append("GeneratedJsonAdapter(").append(
      "CdsDashboardVariablesQueryV3.Response.Metadata.PerformanceStats")
      append(')') }
}
