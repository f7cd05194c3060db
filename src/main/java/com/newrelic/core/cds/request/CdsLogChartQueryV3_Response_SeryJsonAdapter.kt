/*
 * Reads and writes the JSON object for one Sery series, mapping seven keys onto its seven
 * properties and handing each value to a nested adapter obtained from the Moshi instance at
 * construction. fromJson walks the object once, matching names against the options table by index,
 * and builds the Sery only after the object closes, so every key must have appeared with a
 * non-null value. toJson writes all seven keys in one fixed order, and nests MetadataX and
 * Presentation objects through their own adapters.
 */
package com.newrelic.core.cds.request

import com.newrelic.core.cds.request.CdsLogChartQueryV3.Response.Sery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CdsLogChartQueryV3_Response_SeryJsonAdapter(moshi: Moshi) : JsonAdapter<Sery>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must be renumbered if a name is added or moved.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("columns", "data", "id", "metadata", "name", "presentation", "units")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "columns")

  /**
   * javaObjectType asks for boxed java.lang.Long elements, because a generic List cannot hold the
   * primitive long type.
   */
  private val listOfListOfLongAdapter: JsonAdapter<List<List<Long>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType)), emptySet(), "data")

  /**
   * Serves both id and name; the last argument only labels the property when Moshi reports a
   * lookup error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val metadataXAdapter: JsonAdapter<Sery.MetadataX> =
      moshi.adapter(Sery.MetadataX::class.java, emptySet(), "metadata")

  private val presentationAdapter: JsonAdapter<Sery.Presentation> =
      moshi.adapter(Sery.Presentation::class.java, emptySet(), "presentation")

  override fun fromJson(reader: JsonReader): Sery {
    var columns: List<String>? = null
    var data: List<List<Long>>? = null
    var id: String? = null
    var metadata: Sery.MetadataX? = null
    var name: String? = null
    var presentation: Sery.Presentation? = null
    var units: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null for any known key
      // throws at once, before the missing-property check is reached.
      when (reader.selectName(options)) {
        0 -> {
          columns = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columns",
              "columns", reader)
        }

        1 -> {
          data = listOfListOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
        }

        2 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        3 -> {
          metadata = metadataXAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
              "metadata", reader)
        }

        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }

        5 -> {
          presentation = presentationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "presentation", "presentation", reader)
        }

        6 -> {
          units = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units",
              "units", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key that never appeared leaves its local null, and that null throws missingProperty
    // here; for example, an object holding only columns and data fails on id.
    return Sery(
        columns = columns ?: throw Util.missingProperty("columns", "columns", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        presentation = presentation ?: throw Util.missingProperty("presentation", "presentation",
            reader),
        units = units ?: throw Util.missingProperty("units", "units", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Sery?) {
    // Only non-null values are handled here; to write a null, wrap the adapter in the nullSafe()
    // wrapper the message names.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("columns")
    listOfStringAdapter.toJson(writer, value.columns)
    writer.name("data")
    listOfListOfLongAdapter.toJson(writer, value.data)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("metadata")
    metadataXAdapter.toJson(writer, value.metadata)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("presentation")
    presentationAdapter.toJson(writer, value.presentation)
    writer.name("units")
    listOfStringAdapter.toJson(writer, value.units)
    writer.endObject()
  }

  /**
   * The capacity 54 is the exact final length: 21 for the prefix, 32 for the type name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CdsLogChartQueryV3.Response.Sery").append(')') }
}
