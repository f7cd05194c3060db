/*
 * Converts StatusData to and from a JSON object with fourteen named properties using Moshi.
 * fromJson reads the properties in any order and hands each one to a delegate adapter, then
 * records which names were seen in a bitmask. If every name was seen, it calls the constructor
 * directly. Otherwise it calls, by reflection, the constructor variant that fills unseen
 * parameters from their declared defaults, and it caches that constructor after the first lookup.
 * toJson writes all fourteen properties back in a fixed order.
 */
package com.newrelic.core.visualization.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.newrelic.core.visualization.domain.VisualizationViewData.StatusData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Each instance resolves its delegate adapters once, from the Moshi passed in, so nested values
 * such as headerData use whatever adapters that Moshi has registered.
 */
@StabilityInferred(parameters = 0)
public class VisualizationViewData_StatusDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StatusData>() {
  /**
   * selectName returns the position of a name in this list, and position i pairs with mask bit 1
   * shl i in fromJson, so reordering these names means changing both the branch indices and the
   * mask constants.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("values", "timeList",
      "colorList", "backgroundColor", "metric", "metricLabel", "metricSuffix", "decimalPlaces",
      "statusLabel", "isEmpty", "isLoading", "isDetail", "exceptionMessage", "headerData")

  /**
   * The trailing name given to moshi.adapter only labels the error if no adapter can be found for
   * the type.
   */
  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "values")

  private val nullableListOfListOfNullableAnyAdapter: JsonAdapter<List<List<Any?>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Any::class.java)), emptySet(), "timeList")

  /**
   * javaObjectType asks for a boxed Integer element adapter, because a generic List holds objects
   * and not primitive ints.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "colorList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "backgroundColor")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "metric")

  /**
   * This one adapter serves all four non-null string properties; rejecting null is left to the
   * elvis checks at each use.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "metricLabel")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isEmpty")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "exceptionMessage")

  private val headerViewDataAdapter: JsonAdapter<HeaderViewData> =
      moshi.adapter(HeaderViewData::class.java, emptySet(), "headerData")

  /**
   * Starts null and is filled on the first fromJson call that has any property missing; the
   * volatile write lets other threads reuse it, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<StatusData>? = null

  /**
   * The capacity of 54 is the exact length of the result: 21 characters of prefix, 32 of type name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.StatusData").append(')') }

  /**
   * A property missing from the JSON is left to its Kotlin default, and a property present as null
   * is rejected unless its type is nullable.
   */
  override fun fromJson(reader: JsonReader): StatusData {
    var values: List<Any?>? = null
    var timeList: List<List<Any?>>? = null
    var colorList: List<Int>? = null
    // Primitive properties start at 0, 0.0 or false rather than null, so newInstance never has to
    // unbox null into a primitive parameter; the defaults constructor ignores these values when
    // their mask bit is still set.
    var backgroundColor: Int? = 0
    var metric: Double? = 0.0
    var metricLabel: String? = null
    var metricSuffix: String? = null
    var decimalPlaces: String? = null
    var statusLabel: String? = null
    var isEmpty: Boolean? = false
    var isLoading: Boolean? = false
    var isDetail: Boolean? = false
    var exceptionMessage: String? = null
    var headerData: HeaderViewData? = null
    // All 32 bits start set, and each property read clears its own bit, so a set bit means the
    // name never appeared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null is kept here and still clears the bit, so it replaces the
          // default instead of falling back to it.
          values = nullableListOfNullableAnyAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          timeList = nullableListOfListOfNullableAnyAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // Util.unexpectedNull builds a JsonDataException that reports the property and the
          // reader's path, and it is thrown as soon as the value is read.
          colorList = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorList",
              "colorList", reader)
          mask = mask and (4.inv())
        }
        3 -> {
          backgroundColor = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
          mask = mask and (8.inv())
        }
        4 -> {
          metric = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metric", "metric",
              reader)
          mask = mask and (16.inv())
        }
        5 -> {
          metricLabel = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("metricLabel", "metricLabel", reader)
          mask = mask and (32.inv())
        }
        6 -> {
          metricSuffix = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("metricSuffix", "metricSuffix", reader)
          mask = mask and (64.inv())
        }
        7 -> {
          decimalPlaces = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("decimalPlaces", "decimalPlaces", reader)
          mask = mask and (128.inv())
        }
        8 -> {
          statusLabel = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("statusLabel", "statusLabel", reader)
          mask = mask and (256.inv())
        }
        9 -> {
          isEmpty = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEmpty",
              "isEmpty", reader)
          mask = mask and (512.inv())
        }
        10 -> {
          isLoading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoading",
              "isLoading", reader)
          mask = mask and (1024.inv())
        }
        11 -> {
          isDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDetail",
              "isDetail", reader)
          mask = mask and (2048.inv())
        }
        12 -> {
          exceptionMessage = nullableStringAdapter.fromJson(reader)
          mask = mask and (4096.inv())
        }
        13 -> {
          headerData = headerViewDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("headerData", "headerData", reader)
          mask = mask and (8192.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xFFFFC000 has only the low 14 bits cleared, so it matches only when all fourteen names were
    // read. For example, if "metric" (index 4, bit 16) is absent, mask ends as 0xFFFFC010 and the
    // reflective branch runs.
    if (mask == 0xFFFFC000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StatusData(
        values = (values as List<Any>?),
        timeList = (timeList as List<List<Any>>?),
        colorList = colorList!!,
        backgroundColor = backgroundColor!!,
        metric = metric!!,
        metricLabel = metricLabel!!,
        metricSuffix = metricSuffix!!,
        decimalPlaces = decimalPlaces!!,
        statusLabel = statusLabel!!,
        isEmpty = isEmpty!!,
        isLoading = isLoading!!,
        isDetail = isDetail!!,
        exceptionMessage = exceptionMessage,
        headerData = headerData!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          VisualizationViewData.StatusData::class.java.getDeclaredConstructor(
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Double::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          String::class.java,
          HeaderViewData::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The mask is passed so that the constructor swaps in defaults for parameters whose bit is
      // still set; in the missing-metric example only bit 4 of the low 14 is set, so only metric
      // gets its default, and the trailing null fills the marker parameter.
      return localConstructorRef.newInstance(
        values,
        timeList,
        colorList,
        backgroundColor,
        metric,
        metricLabel,
        metricSuffix,
        decimalPlaces,
        statusLabel,
        isEmpty,
        isLoading,
        isDetail,
        exceptionMessage,
        headerData,
        mask,
        null
      )
    }
  }

  /**
   * Writing null is rejected so that callers must opt in through nullSafe(), which wraps this
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: StatusData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    // Nullable properties go through adapters that accept null; whether a null then appears in the
    // output depends on the writer's serializeNulls setting.
    nullableListOfNullableAnyAdapter.toJson(writer, value_.values)
    writer.name("timeList")
    nullableListOfListOfNullableAnyAdapter.toJson(writer, value_.timeList)
    writer.name("colorList")
    listOfIntAdapter.toJson(writer, value_.colorList)
    writer.name("backgroundColor")
    intAdapter.toJson(writer, value_.backgroundColor)
    writer.name("metric")
    doubleAdapter.toJson(writer, value_.metric)
    writer.name("metricLabel")
    stringAdapter.toJson(writer, value_.metricLabel)
    writer.name("metricSuffix")
    stringAdapter.toJson(writer, value_.metricSuffix)
    writer.name("decimalPlaces")
    stringAdapter.toJson(writer, value_.decimalPlaces)
    writer.name("statusLabel")
    stringAdapter.toJson(writer, value_.statusLabel)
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
