/*
 * Turns ResponseAttributeBreakdown.Attribute.Distribution.Bin into and out of a JSON object with
 * label and observedCount keys. The label uses a nullable String adapter and the count a nullable
 * Int adapter. While reading, a bit mask records which of the two keys appeared. If both did, the
 * constructor is called directly; if not, the defaults constructor, found by reflection and
 * cached, supplies the missing values.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName")
class ResponseAttributeBreakdown_Attribute_Distribution_BinJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseAttributeBreakdown.Attribute.Distribution.Bin>() {
  /**
   * Index 0 is label and index 1 is observedCount, as returned by selectName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "observedCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  /**
   * Requested with the boxed Integer type so that a JSON null becomes a null Int and not an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "observedCount")

  override fun toString(): String = buildString(75) { append("GeneratedJsonAdapter(ResponseAttributeBreakdown.Attribute.Distribution.Bin)") }

  override
      fun fromJson(reader: JsonReader): ResponseAttributeBreakdown.Attribute.Distribution.Bin {
    var label: String? = null
    var observedCount: Int? = null
    // Bit 0 stands for label and bit 1 for observedCount; every bit starts set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          observedCount = nullableIntAdapter.fromJson(reader)
          // 0xfffffffd is -3; a JSON null still clears the bit, and the value is null either way.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Names outside options and their values are skipped, so extra fields in the response
          // are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc (-4) requires both keys. Example: {"observedCount": 5} ends with mask0 = -3, bit
    // 0 is still set, and label defaults to null.
    return if (mask0 == 0xfffffffc.toInt()) {
      ResponseAttributeBreakdown.Attribute.Distribution.Bin(
        label = label,
        observedCount = observedCount
      )
    } else {
      // The lookup must list String, boxed Integer, primitive int and the marker class in that
      // order to find the defaults constructor.
      val localConstructor:
          Constructor<ResponseAttributeBreakdown.Attribute.Distribution.Bin> = this.constructorRef ?:
          ResponseAttributeBreakdown.Attribute.Distribution.Bin::class.java.getDeclaredConstructor(
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        label,
        observedCount,
        mask0,
        null
      )
    }
  }

  override
      /**
       * Throws for a null Bin; label and observedCount are always named, and their adapters write
       * the values, nulls included.
       */
      fun toJson(writer: JsonWriter, value_: ResponseAttributeBreakdown.Attribute.Distribution.Bin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("observedCount")
    nullableIntAdapter.toJson(writer, value_.observedCount)
    writer.endObject()
  }

  /**
   * Caches the defaults constructor after first use; volatile so other threads see the stored
   * reference.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseAttributeBreakdown.Attribute.Distribution.Bin>? =
      null
}
