/*
 * Converts a TableParentData.RowHeader to and from a JSON object with Moshi. All three properties
 * are required and non-null, so there is no mask and no reflective constructor. fromJson gathers
 * the values and calls the constructor once. toJson writes them back in the same key order.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.TableParentData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VisualizationViewData_TableParentData_RowHeaderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TableParentData.RowHeader>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cellId", "prettyValue",
      "sortableData")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cellId")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "sortableData")

  /**
   * Keys not in options are skipped. If a key repeats, the later value replaces the earlier one. A
   * JSON null for any known key fails at once with unexpectedNull.
   */
  public override fun fromJson(reader: JsonReader): TableParentData.RowHeader {
    var cellId: String? = null
    var prettyValue: String? = null
    var sortableData: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cellId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cellId", "cellId",
              reader)
        }
        1 -> {
          prettyValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prettyValue",
              "prettyValue", reader)
        }
        2 -> {
          sortableData = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortableData",
              "sortableData", reader)
        }
      }
    }
    reader.endObject()
    // Each property is checked after the whole object is read, so a missing key is reported by
    // missingProperty, naming that key.
    return TableParentData.RowHeader(
        cellId = cellId ?: throw Util.missingProperty("cellId", "cellId", reader),
        prettyValue = prettyValue ?: throw Util.missingProperty("prettyValue", "prettyValue",
            reader),
        sortableData = sortableData ?: throw Util.missingProperty("sortableData", "sortableData",
            reader)
    )
  }

  /**
   * sortableData goes through the Any adapter, so its JSON shape follows its runtime type.
   */
  public override fun toJson(writer: JsonWriter, `value`: TableParentData.RowHeader?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cellId")
    stringAdapter.toJson(writer, `value`.cellId)
    writer.name("prettyValue")
    stringAdapter.toJson(writer, `value`.prettyValue)
    writer.name("sortableData")
    anyAdapter.toJson(writer, `value`.sortableData)
    writer.endObject()
  }

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.TableParentData.RowHeader")
      append(')')
    }
}
