/*
 * Reads and writes FacetObject JSON with Moshi. fromJson matches the keys label and expression,
 * decodes each as a nullable string and records in a bit mask which ones appeared. If both
 * appeared it calls the constructor directly; otherwise it calls Kotlin's defaults constructor
 * through a cached reflective reference. toJson writes both keys in the same order.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FacetObjectJsonAdapter(moshi: Moshi) : JsonAdapter<FacetObject>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "expression")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
                                                                                  emptySet(),
                                                                                  "label")

  /**
   * Filled on the first object that is missing a key, then reused afterward.
   */
  @Volatile
  private var constructorRef: Constructor<FacetObject>? = null

  override fun fromJson(reader: JsonReader): FacetObject {
    reader.beginObject()
    var label: String? = null
    var expression: String? = null
    // Bit 1 tracks label and bit 2 tracks expression, so -4 is -1 with both bits cleared.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }

        1 -> {

          expression = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }

        -1 -> {

          // Keys other than label and expression are skipped along with their values, so extra
          // fields do not fail the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask == -4) {
      return FacetObject(
          label = label,
          expression = expression
      )
    } else {
      // With only label present the mask is -2, and its set bit 2 makes expression take its
      // default, null.
      val localConstructor: Constructor<FacetObject> = this.constructorRef ?:
          FacetObject::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
          this.constructorRef = it
        }
      // The mask selects the defaults, and the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          label,
          expression,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FacetObject?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null label or expression is written as JSON null or dropped, according to the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)

    writer.name("expression")
    nullableStringAdapter.toJson(writer, value_.expression)

    writer.endObject()
  }

  /**
   * 33 = 21 + 11 + 1, the length of GeneratedJsonAdapter(FacetObject).
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FacetObject").append(')') }
}
