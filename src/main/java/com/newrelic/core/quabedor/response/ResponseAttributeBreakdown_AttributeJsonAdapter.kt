/*
 * Converts ResponseAttributeBreakdown.Attribute to and from a JSON object with attributeName and
 * distribution keys. The string value goes to a String adapter and the nested object to the
 * Distribution adapter obtained from Moshi. During fromJson, each key that is read clears one bit
 * of mask0. The final mask chooses either the direct constructor, when both keys were seen, or the
 * cached defaults constructor, which fills in the missing ones.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName")
class ResponseAttributeBreakdown_AttributeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseAttributeBreakdown.Attribute>() {
  /**
   * Option indexes are the values selectName returns: 0 for attributeName, 1 for distribution.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("attributeName", "distribution")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "attributeName")

  private val nullableDistributionAdapter:
      JsonAdapter<ResponseAttributeBreakdown.Attribute.Distribution?> =
      moshi.adapter(ResponseAttributeBreakdown.Attribute.Distribution::class.java, emptySet(),
      "distribution")

  override fun toString(): String = buildString(58) { append("GeneratedJsonAdapter(ResponseAttributeBreakdown.Attribute)") }

  override fun fromJson(reader: JsonReader): ResponseAttributeBreakdown.Attribute {
    var attributeName: String? = null
    var distribution: ResponseAttributeBreakdown.Attribute.Distribution? = null
    // Bit 0 tracks attributeName and bit 1 tracks distribution; -1 means neither has been read
    // yet.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attributeName = nullableStringAdapter.fromJson(reader)
          // A repeated key is read again, and its later value overwrites the earlier one.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          distribution = nullableDistributionAdapter.fromJson(reader)
          // 0xfffffffd is -3, which clears bit 1 for distribution.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown keys are consumed whole, including any nested object or array value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc (-4) means both bits are clear. Example: with only attributeName present, mask0
    // ends at -2, so the reflective path runs and bit 1 makes distribution default to null.
    return if (mask0 == 0xfffffffc.toInt()) {
      ResponseAttributeBreakdown.Attribute(
        attributeName = attributeName,
        distribution = distribution
      )
    } else {
      // The parameter types must match the defaults constructor exactly: String, Distribution, a
      // primitive int mask and the marker class.
      val localConstructor:
          Constructor<ResponseAttributeBreakdown.Attribute> = this.constructorRef ?:
          ResponseAttributeBreakdown.Attribute::class.java.getDeclaredConstructor(String::class.java,
          ResponseAttributeBreakdown.Attribute.Distribution::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        attributeName,
        distribution,
        mask0,
        null
      )
    }
  }

  /**
   * Throws on null instead of writing it; both keys are always named, and each value adapter
   * writes whatever the property holds.
   */
  override fun toJson(writer: JsonWriter, value_: ResponseAttributeBreakdown.Attribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributeName")
    nullableStringAdapter.toJson(writer, value_.attributeName)
    writer.name("distribution")
    nullableDistributionAdapter.toJson(writer, value_.distribution)
    writer.endObject()
  }

  /**
   * The reflective constructor is cached after first use; volatile publishes it across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseAttributeBreakdown.Attribute>? = null
}
