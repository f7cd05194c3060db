/*
 * Reads and writes the metadata object of a series, which has four string fields (alias,
 * attribute, function, type) and two boolean flags (total_result, unknown_group). While scanning
 * the object, fromJson buffers each field in a nullable local, then requires all six once the
 * object ends. toJson emits them in a fixed order. The series adapter gets its MetadataX adapter
 * by requesting one from Moshi for its metadata field.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class
    CdsDashboardVariablesQueryV3_Response_Sery_MetadataXJsonAdapter(moshi: Moshi) :
    JsonAdapter<CdsDashboardVariablesQueryV3.Response.Sery.MetadataX>() {
  // Indices 0 to 5 match the when branches in fromJson. The snake_case names must equal the JSON
  // keys exactly.
  private val options: JsonReader.Options = JsonReader.Options.of("alias", "attribute", "function",
      "total_result", "type", "unknown_group")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alias")

  // The primitive boolean adapter, shared by both flags.
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "total_result")

  public override fun fromJson(reader: JsonReader):
      CdsDashboardVariablesQueryV3.Response.Sery.MetadataX {
    // Boxed locals keep "not seen yet" (null) apart from false, so an absent flag is reported
    // instead of defaulting to false.
    var totalResult: Boolean? = null
    var unknownGroup: Boolean? = null
    var alias: String? = null
    var attribute: String? = null
    var function: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A later duplicate key replaces the earlier value. A JSON null for any of these keys throws
      // immediately.
      when (reader.selectName(options)) {
        0 -> alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias", "alias",
            reader)
        1 -> attribute = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attribute",
            "attribute", reader)
        2 -> function = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("function",
            "function", reader)
        3 -> totalResult = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("total_result", "total_result", reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        5 -> unknownGroup = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("unknown_group", "unknown_group", reader)
        -1 -> {
          // Unrecognised keys are skipped along with their values, so extra fields in the input
          // are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties are checked in argument order, so the first missing one is reported. For example,
    // input with only alias and type fails on attribute.
    return CdsDashboardVariablesQueryV3.Response.Sery.MetadataX(
        alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
        attribute = attribute ?: throw Util.missingProperty("attribute", "attribute", reader),
        function = function ?: throw Util.missingProperty("function", "function", reader),
        total_result = totalResult ?: throw Util.missingProperty("total_result", "total_result",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        unknown_group = unknownGroup ?: throw Util.missingProperty("unknown_group", "unknown_group",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: CdsDashboardVariablesQueryV3.Response.Sery.MetadataX?): Unit {
    // A null value throws here; wrap this adapter with nullSafe() to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("attribute")
    stringAdapter.toJson(writer, value_.attribute)
    writer.name("function")
    stringAdapter.toJson(writer, value_.function)
    writer.name("total_result")
    booleanAdapter.toJson(writer, value_.total_result)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("unknown_group")
    booleanAdapter.toJson(writer, value_.unknown_group)
    writer.endObject()
  }

  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("CdsDashboardVariablesQueryV3.Response.Sery.MetadataX")
      append(')') }
}
