/*
 * Converts CdsCompare to and from a JSON object with the keys offset_duration and presentation,
 * handing each value to an adapter that the given Moshi instance supplies. Reading starts from a
 * CdsCompare built with its no-argument constructor and overwrites only the properties whose keys
 * appeared. Writing emits both keys every time.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CdsCompareJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsCompare>() {
  public override fun toString(): String  = buildString (capacity = 32) {
      append("GeneratedJsonAdapter(")
      append("CdsCompare")
      append(')')
    }

  private val nullableStringAdapter: JsonAdapter<String>  = moshi.adapter(String::class.java,
      emptySet(), "offset_duration")
  private val nullableCdsPresentationAdapter: JsonAdapter<CdsPresentation>  = moshi.adapter(CdsPresentation::class.java,
      emptySet(), "presentation")


  public override fun fromJson(reader: JsonReader): CdsCompare {
    var offset_duration: String? = null
    // The flag separates an explicit null from an absent key: {"offset_duration": null} stores
    // null, while leaving the key out keeps whatever CdsCompare() assigned.
    var offset_duration_set: Boolean = false
    var presentation: CdsPresentation? = null
    var presentation_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options (0 or 1), or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          // offset_duration
          offset_duration  = nullableStringAdapter.fromJson(reader)
          offset_duration_set = true
        }
        1 -> {
          // presentation
          presentation  = nullableCdsPresentationAdapter.fromJson(reader)
          presentation_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Assigning after construction requires offset_duration and presentation to be mutable
    // properties.
    val result = CdsCompare()
    if (offset_duration_set) {
      result.offset_duration = offset_duration
    }
    if (presentation_set) {
      result.presentation = presentation
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, `value`: CdsCompare?) {
    // The nullable adapters handle null fields, but a null object itself is rejected here.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offset_duration")
    nullableStringAdapter.toJson(writer, value.offset_duration)
    writer.name("presentation")
    nullableCdsPresentationAdapter.toJson(writer, value.presentation)
    writer.endObject()
  }

  /**
   * The order must match the when branches in fromJson: index 0 is offset_duration and index 1 is
   * presentation.
   */
  private val options: JsonReader.Options  = JsonReader.Options.of("offset_duration",
      "presentation")
}
