/*
 * Converts a Visualization to and from a JSON object that holds one optional string, "id". Reading
 * keeps only that key and skips all others, so both {} and {"id": null} give a Visualization with
 * a null id.
 */
package com.newrelic.common.mosaic

import com.newrelic.common.mosaic.MosaicTemplateHolderV2.Page.Widget.Visualization
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MosaicTemplateHolderV2_Page_Widget_VisualizationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Visualization>() {
  /**
   * Because only one name is listed, selectName can only return 0 here; every other key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String =
      buildString(70) { append("GeneratedJsonAdapter(MosaicTemplateHolderV2.Page.Widget.Visualization)") }

  override fun fromJson(reader: JsonReader): Visualization {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "id" key overwrites the earlier value, so the last one wins.
        0 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Visualization(
        id = id,
    )
  }

  override fun toJson(writer: JsonWriter, value: Visualization?) {
    // Null input fails fast, as in the other adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
