/*
 * Converts FunnelData to and from JSON objects with Moshi, following the same pattern as the
 * bullet adapter but with nine properties. fromJson reads names in any order, skips unknown ones,
 * and clears one mask bit per property it sees; a full set goes straight to the primary
 * constructor, while any gap sends the values plus the mask to the reflected defaults constructor.
 * The rowValues list is decoded through a parameterized List adapter, so each row passes through
 * whatever adapter the Moshi instance supplies for FunnelRow. toJson emits every property in
 * options order.
 */
package com.newrelic.core.visualization.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class VisualizationViewData_FunnelDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VisualizationViewData.FunnelData>() {
  /**
   * Index order matters: branch n in fromJson handles the name at position n and clears bit 1 shl
   * n, up to 0x100 for exceptionMessage.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isDetail", "isLoading",
      "headerData", "widgetId", "id", "maxValue", "notes", "rowValues", "exceptionMessage")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDetail")

  private val headerViewDataAdapter: JsonAdapter<HeaderViewData> =
      moshi.adapter(HeaderViewData::class.java, emptySet(), "headerData")

  /**
   * stringAdapter below comes from the same String lookup; the two differ only in how fromJson
   * treats null, where widgetId, notes and exceptionMessage keep a JSON null but id rejects it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "widgetId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val numberAdapter: JsonAdapter<Number> = moshi.adapter(Number::class.java, emptySet(),
      "maxValue")

  /**
   * Built with Types.newParameterizedType so Moshi sees the element type FunnelRow rather than a
   * raw List and decodes each element as a row.
   */
  private val listOfFunnelRowAdapter: JsonAdapter<List<VisualizationViewData.FunnelData.FunnelRow>>
  = moshi.adapter(Types.newParameterizedType(List::class.java,
      VisualizationViewData.FunnelData.FunnelRow::class.java), emptySet(), "rowValues")

  @Volatile
  private var constructorRef: Constructor<VisualizationViewData.FunnelData>? = null

  override fun fromJson(reader: JsonReader): VisualizationViewData.FunnelData {
    // Only the two booleans need non-null placeholders, since they are the sole primitive
    // parameters of the defaults constructor; id, maxValue and rowValues start null and stay null
    // if absent.
    var isDetail: Boolean? = false
    var isLoading: Boolean? = false
    var headerData: HeaderViewData? = null
    var widgetId: String? = null
    var id: String? = null
    var maxValue: Number? = null
    var notes: String? = null
    var rowValues: List<VisualizationViewData.FunnelData.FunnelRow>? = null
    var exceptionMessage: String? = null
    // Each bit still set marks a property that was absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An index of -1 means the name is not in options; both the name and its whole value,
      // including nested objects or arrays, are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDetail",
              "isDetail", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          isLoading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoading",
              "isLoading", reader)
          mask = mask and 2.inv()
        }
        2 -> {
          headerData = headerViewDataAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("headerData", "headerData", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          widgetId = nullableStringAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          // Required strings and numbers fail on JSON null just like the booleans, throwing a
          // JsonDataException with the property name and path.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          maxValue = numberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxValue",
              "maxValue", reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          notes = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          // A null list is rejected, but an empty JSON array is accepted as an empty list.
          rowValues = listOfFunnelRowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowValues",
              "rowValues", reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          exceptionMessage = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // -512 is -1 with nine low bits cleared; if notes alone were absent, bit 0x40 would remain and
    // mask would be -448, so construction falls through to the defaults constructor.
    if (mask == -512) {
      return VisualizationViewData.FunnelData(
          isDetail = isDetail as Boolean,
          isLoading = isLoading as Boolean,
          headerData = headerData as HeaderViewData,
          widgetId = widgetId,
          id = id as String,
          maxValue = maxValue as Number,
          notes = notes,
          rowValues = rowValues as List<VisualizationViewData.FunnelData.FunnelRow>,
          exceptionMessage = exceptionMessage
      )
    }
    // Some properties were absent: let the synthetic defaults constructor fill them in.
    val localConstructor: Constructor<VisualizationViewData.FunnelData> = this.constructorRef
        ?: VisualizationViewData.FunnelData::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            HeaderViewData::class.java, String::class.java, String::class.java,
            Number::class.java, String::class.java, List::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments follow the declared parameter order, then the mask selecting which parameters take
    // defaults, then null for the marker parameter.
    return localConstructor.newInstance(isDetail, isLoading, headerData, widgetId, id, maxValue,
        notes, rowValues, exceptionMessage, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: VisualizationViewData.FunnelData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Written in options order so output read back by fromJson takes the same branches; null
    // handling for widgetId, notes and exceptionMessage follows the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("isDetail")
    booleanAdapter.toJson(writer, value_.isDetail)
    writer.name("isLoading")
    booleanAdapter.toJson(writer, value_.isLoading)
    writer.name("headerData")
    headerViewDataAdapter.toJson(writer, value_.headerData)
    writer.name("widgetId")
    nullableStringAdapter.toJson(writer, value_.widgetId)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("maxValue")
    numberAdapter.toJson(writer, value_.maxValue)
    writer.name("notes")
    nullableStringAdapter.toJson(writer, value_.notes)
    writer.name("rowValues")
    listOfFunnelRowAdapter.toJson(writer, value_.rowValues)
    writer.name("exceptionMessage")
    nullableStringAdapter.toJson(writer, value_.exceptionMessage)
    writer.endObject()
  }

  /**
   * Capacity 54 matches the 21-character prefix, the 32-character type name and the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("VisualizationViewData.FunnelData").append(')')
  }
}
