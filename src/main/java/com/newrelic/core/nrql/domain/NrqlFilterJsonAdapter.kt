/*
 * Reads and writes NrqlFilter as a JSON object with the fields attribute, operator, values and
 * joinedByVerb, handing each field to a typed adapter obtained once from the given Moshi. fromJson
 * accepts the fields in any order, skips unknown names, and fills an absent values or joinedByVerb
 * with an empty list or AND, matching the constructor defaults. toJson writes all four names in a
 * fixed order.
 */
package com.newrelic.core.nrql.domain

import com.newrelic.core.nrql.domain.NrqlFilter.FilterVerb
import com.newrelic.core.nrql.domain.NrqlFilter.Operator
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NrqlFilterJsonAdapter(moshi: Moshi): JsonAdapter<NrqlFilter>() {
  /**
   * The order of names here fixes the indexes selectName returns, which the when in fromJson
   * relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attribute",
      "operator", "values", "joinedByVerb")

  private val nullableFilterAttributeAdapter: JsonAdapter<FilterAttribute?> =
      moshi.adapter(FilterAttribute::class.java, emptySet(), "attribute")

  private val nullableOperatorAdapter: JsonAdapter<Operator?> =
      moshi.adapter(Operator::class.java, emptySet(), "operator")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "values")

  private val filterVerbAdapter: JsonAdapter<FilterVerb> =
      moshi.adapter(FilterVerb::class.java, emptySet(), "joinedByVerb")

  override fun toString(): String = "GeneratedJsonAdapter(${"NrqlFilter"})"

  override fun fromJson(reader: JsonReader): NrqlFilter {
    var attribute: FilterAttribute? = null
    var operator: Operator? = null
    var values: List<String>? = null
    var joinedByVerb: FilterVerb? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> attribute = nullableFilterAttributeAdapter.fromJson(reader)
        1 -> operator = nullableOperatorAdapter.fromJson(reader)
        // An explicit JSON null for values throws, while an absent values field falls back to an
        // empty list.
        2 -> values = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values",
            "values", reader)
        3 -> joinedByVerb = filterVerbAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinedByVerb",
              "joinedByVerb", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent attribute or operator stays null here, giving a filter that isValid rejects.
    return NrqlFilter(
        attribute = attribute,
        operator = operator,
        values = values ?: emptyList(),
        joinedByVerb = joinedByVerb ?: FilterVerb.AND
    )
  }

  override fun toJson(writer: JsonWriter, value: NrqlFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Attribute and operator are written under their names even when null, leaving null handling
    // to their adapters.
    writer.beginObject()
    writer.name("attribute")
    nullableFilterAttributeAdapter.toJson(writer, value.attribute)
    writer.name("operator")
    nullableOperatorAdapter.toJson(writer, value.operator)
    writer.name("values")
    listOfStringAdapter.toJson(writer, value.values)
    writer.name("joinedByVerb")
    filterVerbAdapter.toJson(writer, value.joinedByVerb)
    writer.endObject()
  }
}
