/*
 * Converts AggregationBody to and from a JSON object with name and aggregation_method keys. Both
 * values must be non-null when present, and missing keys fall back to the class defaults. fromJson
 * tracks which keys appeared in a bitmask and picks the plain constructor or the reflected
 * synthetic defaults constructor. toJson always writes both keys in the same order.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class AggregationBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AggregationBody>() {
  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("AggregationBody").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("name", "aggregation_method")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "aggregation_method")

  @Volatile
  private var constructorRef: Constructor<AggregationBody>? = null

  override fun fromJson(reader: JsonReader): AggregationBody {
    var name: String? = null
    var aggregation_method: List<String>? = null
    // Bit 0 stands for name and bit 1 for aggregation_method. A set bit means the key was absent
    // and its default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here instead of producing a null in a non-null property.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and -2
        }
        1 -> {
          aggregation_method = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("aggregation_method", "aggregation_method", reader)
          mask0 = mask0 and -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both bits were cleared. If only name was sent, mask0 is -2, so bit 1 stays set and
    // the defaults constructor supplies emptyList() for aggregation_method.
    return if (mask0 == -4) {
      AggregationBody(
        name = name!!,
        aggregation_method = aggregation_method!!
      )
    } else {
      // The volatile cache holds the defaults constructor after its first lookup, so later partial
      // objects skip reflection.
      var localConstructor: Constructor<AggregationBody>? = constructorRef
      if (localConstructor == null) {
        localConstructor = AggregationBody::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      localConstructor!!.newInstance(
        name,
        aggregation_method,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AggregationBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("aggregation_method")
    listOfStringAdapter.toJson(writer, value_.aggregation_method)
    writer.endObject()
  }
}
