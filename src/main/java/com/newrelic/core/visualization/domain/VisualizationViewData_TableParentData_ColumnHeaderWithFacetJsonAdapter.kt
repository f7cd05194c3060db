/*
 * Converts a TableParentData.ColumnHeaderWithFacet to and from a JSON object with Moshi. fromJson
 * reads headerLabel, facetKey and showFilter, and records in mask0 whether facetKey appeared. If
 * it appeared, it calls the plain constructor. If not, it calls a cached defaults constructor so
 * the class supplies facetKey itself. toJson writes the three properties back in the same order.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.TableParentData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VisualizationViewData_TableParentData_ColumnHeaderWithFacetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TableParentData.ColumnHeaderWithFacet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headerLabel", "facetKey",
      "showFilter")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "headerLabel")

  /**
   * This adapter accepts JSON null, unlike stringAdapter, so facetKey is the only property here
   * that may be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facetKey")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "showFilter")

  @Volatile
  private var constructorRef: Constructor<TableParentData.ColumnHeaderWithFacet>? = null

  public override fun fromJson(reader: JsonReader):
      TableParentData.ColumnHeaderWithFacet {
    var headerLabel: String? = null
    var facetKey: String? = null
    // Stays null until read, so a missing showFilter is caught by missingProperty on either path.
    var showFilter: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          headerLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerLabel",
              "headerLabel", reader)
        }
        1 -> {
          // An explicit null still clears bit 1, so {"facetKey": null} passes null to the
          // constructor instead of using the default.
          facetKey = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          showFilter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showFilter",
              "showFilter", reader)
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with only bit 1 cleared. Any mask that still has bit 1 set means facetKey
    // was absent.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, we can call the constructor directly.
      return TableParentData.ColumnHeaderWithFacet(
          headerLabel ?: throw Util.missingProperty("headerLabel", "headerLabel", reader),
          facetKey,
          showFilter ?: throw Util.missingProperty("showFilter", "showFilter", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          TableParentData.ColumnHeaderWithFacet::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments match the lookup above: headerLabel, facetKey, a primitive showFilter, the
      // int mask with bit 1 set, and a null marker.
      return localConstructor.newInstance(
          headerLabel ?: throw Util.missingProperty("headerLabel", "headerLabel", reader),
          facetKey,
          showFilter ?: throw Util.missingProperty("showFilter", "showFilter", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null object is refused with a NullPointerException; to write one, the adapter must be
   * wrapped with nullSafe.
   */
  public override fun toJson(writer: JsonWriter,
      `value`: TableParentData.ColumnHeaderWithFacet?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headerLabel")
    stringAdapter.toJson(writer, `value`.headerLabel)
    writer.name("facetKey")
    nullableStringAdapter.toJson(writer, `value`.facetKey)
    writer.name("showFilter")
    booleanAdapter.toJson(writer, `value`.showFilter)
    writer.endObject()
  }

  public override fun toString(): String = buildString(81) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.TableParentData.ColumnHeaderWithFacet")
      append(')')
    }
}
