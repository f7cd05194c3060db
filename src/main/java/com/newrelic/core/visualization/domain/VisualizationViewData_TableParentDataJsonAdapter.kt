/*
 * Converts TableParentData to and from a JSON object with the properties tableData, isLoading,
 * isDetail, headerData and exceptionMessage. fromJson reads the names in any order and clears one
 * mask bit per name it sees. It builds the result directly when all five names were seen, or
 * through the cached reflective defaults constructor when any were missing. toJson writes the five
 * properties in a fixed order.
 */
package com.newrelic.core.visualization.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.newrelic.core.visualization.domain.VisualizationViewData.TableParentData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class VisualizationViewData_TableParentDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TableParentData>() {
  /**
   * Name position i maps to mask bit 1 shl i, so this order must stay in step with the branch
   * indices in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tableData", "isLoading",
      "isDetail", "headerData", "exceptionMessage")

  /**
   * The table payload is nullable, so its adapter may return null and no null check follows its
   * use.
   */
  private val nullableTableDataAdapter: JsonAdapter<TableParentData.TableData?> =
      moshi.adapter(TableParentData.TableData::class.java, emptySet(), "tableData")

  /**
   * One boolean adapter serves both isLoading and isDetail.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isLoading")

  private val headerViewDataAdapter: JsonAdapter<HeaderViewData> =
      moshi.adapter(HeaderViewData::class.java, emptySet(), "headerData")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "exceptionMessage")

  @Volatile
  private var constructorRef: Constructor<TableParentData>? = null

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.TableParentData").append(')') }

  /**
   * A missing name keeps its Kotlin default, an explicit null is accepted only for tableData and
   * exceptionMessage, and unknown names are skipped.
   */
  override fun fromJson(reader: JsonReader): TableParentData {
    var tableData: TableParentData.TableData? = null
    // These false placeholders give newInstance a non-null value for the primitive boolean
    // parameters when the names are absent.
    var isLoading: Boolean? = false
    var isDetail: Boolean? = false
    var headerData: HeaderViewData? = null
    var exceptionMessage: String? = null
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
          // A JSON null here clears bit 1 and is passed on as null instead of the default.
          tableData = nullableTableDataAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          isLoading = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoading",
              "isLoading", reader)
          mask = mask and (2.inv())
        }
        2 -> {
          isDetail = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDetail",
              "isDetail", reader)
          mask = mask and (4.inv())
        }
        3 -> {
          // headerData has a non-null type, so a JSON null fails at once with a JsonDataException
          // naming the property.
          headerData = headerViewDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("headerData", "headerData", reader)
          mask = mask and (8.inv())
        }
        4 -> {
          exceptionMessage = nullableStringAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFE0 has only the low five bits cleared. For example, if "isDetail" (index 2, bit 4)
    // is absent, mask is 0xFFFFFFE4 (-28) and the reflective path runs.
    if (mask == 0xFFFFFFE0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TableParentData(
        tableData = tableData,
        isLoading = isLoading!!,
        isDetail = isDetail!!,
        headerData = headerData!!,
        exceptionMessage = exceptionMessage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          VisualizationViewData.TableParentData::class.java.getDeclaredConstructor(
          VisualizationViewData.TableParentData.TableData::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          HeaderViewData::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The lookup result is stored in a volatile field so that later calls on any thread
              // skip getDeclaredConstructor.
              this.constructorRef = it
          }
      // Bits still set in mask tell the constructor which parameters take their declared defaults,
      // and the final null fills the marker parameter.
      return localConstructorRef.newInstance(
        tableData,
        isLoading,
        isDetail,
        headerData,
        exceptionMessage,
        mask,
        null
      )
    }
  }

  /**
   * Each property is written through the same delegate used for reading, so JSON written here can
   * be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: TableParentData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tableData")
    nullableTableDataAdapter.toJson(writer, value_.tableData)
    writer.name("isLoading")
    booleanAdapter.toJson(writer, value_.isLoading)
    writer.name("isDetail")
    booleanAdapter.toJson(writer, value_.isDetail)
    writer.name("headerData")
    headerViewDataAdapter.toJson(writer, value_.headerData)
    writer.name("exceptionMessage")
    nullableStringAdapter.toJson(writer, value_.exceptionMessage)
    writer.endObject()
  }
}
