/*
 * Moshi converts BillboardData to a JSON object and back. fromJson walks the object's keys,
 * keeping each value in a local and clearing one bit of mask0 per key. It builds the object with
 * the all-argument constructor when all six keys appeared, and through the Kotlin defaults
 * constructor, cached in constructorRef, otherwise. The values list goes through a list adapter
 * that uses the adapter Moshi supplies for BillboardData.Value, and headerData goes through the
 * HeaderViewData adapter.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.BillboardData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.Boolean
import kotlin.Int
import kotlin.String

class VisualizationViewData_BillboardDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VisualizationViewData.BillboardData>() {
  /**
   * Indexes 0 to 5 here are also the mask bits cleared in fromJson, so the order must not change
   * on its own.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("values", "isEmpty", "isLoading",
      "isDetail", "exceptionMessage", "headerData")

  /**
   * Built from the parameterized type List<Value>, so Moshi returns its collection adapter with an
   * element adapter for Value; fromJson rejects a null list.
   */
  private val listOfValueAdapter: JsonAdapter<List<BillboardData.Value>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VisualizationViewData.BillboardData.Value::class.java),
      emptySet(), "values")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isEmpty")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "exceptionMessage")

  private val headerViewDataAdapter: JsonAdapter<HeaderViewData> =
      moshi.adapter(HeaderViewData::class.java, emptySet(), "headerData")

  @Volatile
  private var constructorRef: Constructor<BillboardData>? = null

  /**
   * 57 = 21 prefix characters + 35 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.BillboardData").append(')')
  }

  public override fun fromJson(reader: JsonReader): BillboardData {
    var values: List<VisualizationViewData.BillboardData.Value>? = null
    // The three flags start as false rather than null because they feed primitive boolean
    // parameters. When a flag's key is missing, its set mask bit makes the constructor use the
    // default instead.
    var isEmpty: Boolean? = false
    var isLoading: Boolean? = false
    var isDetail: Boolean? = false
    var exceptionMessage: String? = null
    var headerData: HeaderViewData? = null
    // Example: an object with only values and headerData clears bits 0 and 5, giving 0xffffffde.
    // The defaults path then fills isEmpty, isLoading, isDetail and exceptionMessage.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // values
          values = listOfValueAdapter.fromJson(reader) ?: throw unexpectedNull("values", "values",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // isEmpty
          isEmpty = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isEmpty", "isEmpty",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // isLoading
          isLoading = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isLoading",
              "isLoading", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // isDetail
          isDetail = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isDetail", "isDetail",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // exceptionMessage
          exceptionMessage = nullableStringAdapter.fromJson(reader)
          // Only exceptionMessage may be null. A JSON null still clears its bit, so it overrides
          // any default.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // headerData
          headerData = headerViewDataAdapter.fromJson(reader) ?: throw unexpectedNull("headerData",
              "headerData", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 means the low six bits are clear, which happens only when every key was present.
    if (mask0 == 0xffffffc0.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return BillboardData(
        values = values as List<BillboardData.Value>,
        isEmpty = isEmpty as Boolean,
        isLoading = isLoading as Boolean,
        isDetail = isDetail as Boolean,
        exceptionMessage = exceptionMessage,
        headerData = headerData as HeaderViewData
      )
    } else {
      // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BillboardData> = this.constructorRef ?:
          BillboardData::class.java.getDeclaredConstructor(List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, HeaderViewData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // mask0 tells the constructor which arguments to ignore, and null goes in the marker slot.
      return localConstructor.newInstance(values, isEmpty, isLoading, isDetail, exceptionMessage,
          headerData, mask0, null)
    }
  }

  /**
   * Writes all six keys in options order. A null exceptionMessage goes to the nullable adapter,
   * and whether it appears depends on the writer's null setting.
   */
  public override fun toJson(writer: JsonWriter, value_: BillboardData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    listOfValueAdapter.toJson(writer, value_.values)
    writer.name("isEmpty")
    booleanAdapter.toJson(writer, value_.isEmpty)
    writer.name("isLoading")
    booleanAdapter.toJson(writer, value_.isLoading)
    writer.name("isDetail")
    booleanAdapter.toJson(writer, value_.isDetail)
    writer.name("exceptionMessage")
    nullableStringAdapter.toJson(writer, value_.exceptionMessage)
    writer.name("headerData")
    headerViewDataAdapter.toJson(writer, value_.headerData)
    writer.endObject()
  }
}
