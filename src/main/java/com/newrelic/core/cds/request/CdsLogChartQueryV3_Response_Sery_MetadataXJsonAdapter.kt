/*
 * Converts a Sery.MetadataX to and from JSON, with four string keys and two boolean keys, all
 * required and all non-null. fromJson collects values into locals by name index and skips unknown
 * names. It checks that every key was present only after endObject, and toJson emits all six keys
 * in the options order.
 */
package com.newrelic.core.cds.request

import com.newrelic.core.cds.request.CdsLogChartQueryV3.Response.Sery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CdsLogChartQueryV3_Response_Sery_MetadataXJsonAdapter(moshi: Moshi) :
    JsonAdapter<Sery.MetadataX>() {
  /**
   * Index n here is case n in fromJson; total_result and unknown_group are indexes 3 and 5, the
   * two keys read through booleanAdapter.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("alias", "attribute", "function", "total_result", "type",
      "unknown_group")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alias")

  /**
   * Serves both total_result and unknown_group; Boolean::class.java is Kotlin's primitive boolean
   * class.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "total_result")

  override fun fromJson(reader: JsonReader): Sery.MetadataX {
    var alias: String? = null
    var attribute: String? = null
    var function: String? = null
    var total_result: Boolean? = null
    var type: String? = null
    var unknown_group: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order, and if a key appears twice the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias", "alias",
              reader)
        }

        1 -> {
          attribute = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attribute",
              "attribute", reader)
        }

        2 -> {
          function = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("function",
              "function", reader)
        }

        3 -> {
          total_result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "total_result", "total_result", reader)
        }

        4 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }

        5 -> {
          unknown_group = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "unknown_group", "unknown_group", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Extra keys are accepted and dropped, so they are lost when an object is read and then
          // written back.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens only when every local is non-null; for example, {"alias":"a"} gets
    // through the loop but throws missingProperty for attribute.
    return Sery.MetadataX(
        alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
        attribute = attribute ?: throw Util.missingProperty("attribute", "attribute", reader),
        function = function ?: throw Util.missingProperty("function", "function", reader),
        total_result = total_result ?: throw Util.missingProperty("total_result", "total_result",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        unknown_group = unknown_group ?: throw Util.missingProperty("unknown_group",
            "unknown_group", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Sery.MetadataX?) {
    // Because of this throw, a null MetadataX can only be written through the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alias")
    stringAdapter.toJson(writer, value.alias)
    writer.name("attribute")
    stringAdapter.toJson(writer, value.attribute)
    writer.name("function")
    stringAdapter.toJson(writer, value.function)
    writer.name("total_result")
    booleanAdapter.toJson(writer, value.total_result)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("unknown_group")
    booleanAdapter.toJson(writer, value.unknown_group)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(${"CdsLogChartQueryV3.Response.Sery.MetadataX"})"
}
