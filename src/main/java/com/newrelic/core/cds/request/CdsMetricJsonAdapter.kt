/*
 * Converts CdsMetric to and from JSON, where every property is optional and nullable. fromJson
 * records each value and whether its key appeared, then builds a CdsMetric with the no-argument
 * constructor and assigns only the properties whose keys were seen. toJson always writes all four
 * keys.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CdsMetricJsonAdapter(moshi: Moshi) : JsonAdapter<CdsMetric>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "scope", "values",
      "presentation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val stringArrayAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "values")

  private val presentationAdapter: JsonAdapter<CdsPresentation> =
      moshi.adapter(CdsPresentation::class.java, emptySet(), "presentation")

  override fun fromJson(reader: JsonReader): CdsMetric {
    var name: String? = null
    var scope: String? = null
    var values: Array<String>? = null
    var presentation: CdsPresentation? = null
    // These flags separate an absent key from an explicit null: an absent key keeps the
    // constructor's default, while a null is assigned. An empty object {} gives a CdsMetric with
    // all four properties at their defaults.
    var name_set = false
    var scope_set = false
    var values_set = false
    var presentation_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the Sery adapters, this has no null check, so a JSON null name is accepted and
          // stored.
          name = stringAdapter.fromJson(reader)
          name_set = true
        }

        1 -> {
          scope = stringAdapter.fromJson(reader)
          scope_set = true
        }

        2 -> {
          values = stringArrayAdapter.fromJson(reader)
          values_set = true
        }

        3 -> {
          presentation = presentationAdapter.fromJson(reader)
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
    // There is no missing-property check, so any JSON object, even one with only unknown keys,
    // produces a CdsMetric.
    return CdsMetric().also {
      if (name_set) {
        it.name = name
      }
      if (scope_set) {
        it.scope = scope
      }
      if (values_set) {
        it.values = values
      }
      if (presentation_set) {
        it.presentation = presentation
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: CdsMetric?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("scope")
    stringAdapter.toJson(writer, value.scope)
    writer.name("values")
    // values is an Array<String>, so it goes through the array adapter from Types.arrayOf, not a
    // list adapter.
    stringArrayAdapter.toJson(writer, value.values)
    writer.name("presentation")
    presentationAdapter.toJson(writer, value.presentation)
    writer.endObject()
  }

  /**
   * 31 is the exact length: 21 for the prefix, 9 for CdsMetric and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("CdsMetric").append(')') }
}
