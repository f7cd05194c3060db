/*
 * Converts a TableParentData.TableData to and from a JSON object with Moshi. The three list
 * properties all have constructor defaults. fromJson clears bit 0, 1 or 2 of mask0 as it reads
 * headers, rows or columnFormatUnit. Only when all three were read does it call the plain
 * constructor. Otherwise it passes the mask to a cached defaults constructor, which fills in the
 * missing ones. Element conversion is delegated to list adapters built from parameterized types.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.TableParentData
import com.newrelic.widget.ui.data.FormatUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VisualizationViewData_TableParentData_TableDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TableParentData.TableData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headers", "rows",
      "columnFormatUnit")

  /**
   * The elements are parsed by whatever adapter Moshi returns for ColumnHeaderWithFacet, so header
   * parsing follows that type's rules.
   */
  private val listOfColumnHeaderWithFacetAdapter: JsonAdapter<List<TableParentData.ColumnHeaderWithFacet>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TableParentData.ColumnHeaderWithFacet::class.java), emptySet(), "headers")

  /**
   * Only the outer and inner lists must be non-null here; this declared type allows null cells
   * inside a row.
   */
  private val listOfListOfNullableAnyAdapter: JsonAdapter<List<List<Any?>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      Any::class.java)), emptySet(), "rows")

  private val listOfFormatUnitAdapter: JsonAdapter<List<FormatUnit>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FormatUnit::class.java), emptySet(),
      "columnFormatUnit")

  @Volatile
  private var constructorRef: Constructor<TableParentData.TableData>? = null

  public override fun fromJson(reader: JsonReader): TableParentData.TableData {
    var headers: List<TableParentData.ColumnHeaderWithFacet>? = null
    var rows: List<List<Any?>>? = null
    var columnFormatUnit: List<FormatUnit>? = null
    // Set bits mark unread parameters. Reading all three keys clears bits 0 to 2, which gives
    // 0xfffffff8.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Even though headers has a default, an explicit JSON null is rejected, not treated as
        // absent.
        0 -> {
          headers = listOfColumnHeaderWithFacetAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("headers", "headers", reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rows = listOfListOfNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rows",
              "rows", reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          columnFormatUnit = listOfFormatUnitAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("columnFormatUnit", "columnFormatUnit", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // For example, {"headers":[],"rows":[]} leaves bit 2 set, so mask0 is 0xfffffffc and the
    // reflective path supplies columnFormatUnit.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, we can call the constructor directly.
      return TableParentData.TableData(headers!!, (rows as List<List<Any>>)!!, columnFormatUnit!!)
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TableParentData.TableData::class.java.getDeclaredConstructor(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Absent lists are passed as null, and the set mask bits tell the constructor to use its
      // defaults in their place.
      return localConstructor.newInstance(headers, rows, columnFormatUnit, mask0, null)
    }
  }

  /**
   * Writes the three lists in the same order as options, using the same adapters that fromJson
   * uses.
   */
  public override fun toJson(writer: JsonWriter, `value`: TableParentData.TableData?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headers")
    listOfColumnHeaderWithFacetAdapter.toJson(writer, `value`.headers)
    writer.name("rows")
    listOfListOfNullableAnyAdapter.toJson(writer, `value`.rows)
    writer.name("columnFormatUnit")
    listOfFormatUnitAdapter.toJson(writer, `value`.columnFormatUnit)
    writer.endObject()
  }

  public override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.TableParentData.TableData")
      append(')')
    }
}
