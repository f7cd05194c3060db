/*
 * Serializes ResponseAttributeBreakdown.Attribute.Distribution as a JSON object with bins,
 * otherValuesCount and totalCount. The bins list goes through a Moshi List<Bin> adapter, which
 * reaches the Bin adapter, and both counts share one nullable Int adapter. fromJson clears one
 * mask bit per key it reads. When all three keys are present it calls the constructor directly;
 * otherwise it calls the cached defaults constructor with the mask.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("unused", "DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName")
class ResponseAttributeBreakdown_Attribute_DistributionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseAttributeBreakdown.Attribute.Distribution>() {
  /**
   * selectName returns 0, 1 or 2 in this order, and the when branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bins", "otherValuesCount",
      "totalCount")

  private val nullableListOfNullableBinAdapter:
      JsonAdapter<List<ResponseAttributeBreakdown.Attribute.Distribution.Bin>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ResponseAttributeBreakdown.Attribute.Distribution.Bin::class.java), emptySet(), "bins")

  /**
   * One adapter serves both otherValuesCount and totalCount; its name argument only labels the
   * property, while the boxed Integer type lets it carry null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "otherValuesCount")

  override fun toString(): String = buildString(71) { append("GeneratedJsonAdapter(ResponseAttributeBreakdown.Attribute.Distribution)") }

  override
      fun fromJson(reader: JsonReader): ResponseAttributeBreakdown.Attribute.Distribution {
    var bins: List<ResponseAttributeBreakdown.Attribute.Distribution.Bin>? = null
    var otherValuesCount: Int? = null
    var totalCount: Int? = null
    // Bit 0 is bins, bit 1 otherValuesCount, bit 2 totalCount; a set bit means the key has not
    // been read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bins = nullableListOfNullableBinAdapter.fromJson(reader)
          // 0xfffffffe (-2) clears bit 0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          otherValuesCount = nullableIntAdapter.fromJson(reader)
          // 0xfffffffd (-3) clears bit 1.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          // 0xfffffffb (-5) clears bit 2; reading all three keys leaves -1 & -2 & -3 & -5 = -8.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 only when all three bits were cleared. Example: only totalCount present gives mask0 = -5,
    // so bins and otherValuesCount take their null defaults through the reflective constructor.
    return if (mask0 == 0xfffffff8.toInt()) {
      ResponseAttributeBreakdown.Attribute.Distribution(
        bins = bins,
        otherValuesCount = otherValuesCount,
        totalCount = totalCount
      )
    } else {
      // The nullable Ints are declared as boxed Integer, while the mask is a primitive int,
      // matching the defaults constructor's signature.
      val localConstructor:
          Constructor<ResponseAttributeBreakdown.Attribute.Distribution> = this.constructorRef ?:
          ResponseAttributeBreakdown.Attribute.Distribution::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
        bins,
        otherValuesCount,
        totalCount,
        mask0,
        null
      )
    }
  }

  override
      /**
       * Rejects a null value; all three keys are named every time, and null properties are handed
       * to the value adapters unchanged.
       */
      fun toJson(writer: JsonWriter, value_: ResponseAttributeBreakdown.Attribute.Distribution?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bins")
    nullableListOfNullableBinAdapter.toJson(writer, value_.bins)
    writer.name("otherValuesCount")
    nullableIntAdapter.toJson(writer, value_.otherValuesCount)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }

  /**
   * Written after the first reflective lookup and reused by later parses; volatile makes the
   * stored value visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ResponseAttributeBreakdown.Attribute.Distribution>? = null
}
