/*
 * Converts one series object of the dashboard variables query response between JSON and
 * CdsDashboardVariablesQueryV3.Response.Sery. The adapters it uses for nested values are fetched
 * from the Moshi instance once, at construction. fromJson scans the object and keeps each of the
 * seven known keys in a nullable local. It builds the Sery only after the object closes, so every
 * key must be present with a non-null value. toJson writes the same seven keys in a fixed order,
 * and the metadata and presentation values go to their own adapters.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CdsDashboardVariablesQueryV3_Response_SeryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CdsDashboardVariablesQueryV3.Response.Sery>() {
  /**
   * selectName returns 0 for "columns" through 6 for "units", and -1 for any other key, so the
   * when branches in fromJson must keep this same numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("columns", "data", "id",
      "metadata", "name", "presentation", "units")

  /**
   * Shared by columns and units, since both are lists of strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "columns")

  /**
   * Cells are typed Any, so they come back from Moshi's untyped mapping; for example, a JSON
   * number 3 arrives as the Double 3.0.
   */
  private val listOfListOfAnyAdapter: JsonAdapter<List<List<Any>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Any::class.java)), emptySet(),
      "data")

  /**
   * Used for both id and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val metadataXAdapter: JsonAdapter<CdsDashboardVariablesQueryV3.Response.Sery.MetadataX> =
      moshi.adapter(CdsDashboardVariablesQueryV3.Response.Sery.MetadataX::class.java, emptySet(),
      "metadata")

  private val presentationAdapter: JsonAdapter<CdsDashboardVariablesQueryV3.Response.Sery.Presentation>
      = moshi.adapter(CdsDashboardVariablesQueryV3.Response.Sery.Presentation::class.java,
      emptySet(), "presentation")

  public override fun fromJson(reader: JsonReader): CdsDashboardVariablesQueryV3.Response.Sery {
    var columns: List<String>? = null
    var data: List<List<Any>>? = null
    var id: String? = null
    var metadata: CdsDashboardVariablesQueryV3.Response.Sery.MetadataX? = null
    var name: String? = null
    var presentation: CdsDashboardVariablesQueryV3.Response.Sery.Presentation? = null
    var units: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null throws here at once,
      // instead of waiting for the missing-property check after the loop.
      when (reader.selectName(options)) {
        0 -> columns = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columns",
            "columns", reader)
        1 -> data = listOfListOfAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> metadata = metadataXAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
            "metadata", reader)
        4 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        5 -> presentation = presentationAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("presentation", "presentation", reader)
        6 -> units = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("units",
            "units", reader)
        -1 -> {
          // An unknown key is consumed together with its value, so the reader stays positioned on
          // the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input is still null here and throws with its property name. For
    // example, an object holding only columns and data fails on id, the first absent key checked.
    return CdsDashboardVariablesQueryV3.Response.Sery(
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

  public override fun toJson(writer: JsonWriter, value_: CdsDashboardVariablesQueryV3.Response.Sery?): Unit {
    // This adapter can't write null as an object; a caller that needs JSON null must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are always written in this order, whatever order they were read in.
    writer.name("columns")
    listOfStringAdapter.toJson(writer, value_.columns)
    writer.name("data")
    listOfListOfAnyAdapter.toJson(writer, value_.data)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("metadata")
    metadataXAdapter.toJson(writer, value_.metadata)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("presentation")
    presentationAdapter.toJson(writer, value_.presentation)
    writer.name("units")
    listOfStringAdapter.toJson(writer, value_.units)
    writer.endObject()
  }

  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("CdsDashboardVariablesQueryV3.Response.Sery")
      append(')') }
}
