/*
 * Converts a TableParentData.ColumnHeader to and from a JSON object with Moshi. fromJson reads the
 * six known keys into locals and clears a bit in mask0 for each of the two properties that have
 * defaults. If both of those keys were present, it calls the plain constructor. Otherwise it calls
 * a cached reflective constructor that takes the mask, so the class supplies the defaults itself.
 * toJson writes every property back under the same keys.
 */
package com.newrelic.core.visualization.domain

import com.newrelic.core.visualization.domain.VisualizationViewData.TableParentData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VisualizationViewData_TableParentData_ColumnHeaderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TableParentData.ColumnHeader>() {
  /**
   * The position of each name is the index that selectName returns, so the when branches in
   * fromJson depend on this order; the key colWidth is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cellId", "prettyValue",
      "isColored", "sortableData", "colWidth", "facet")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cellId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isColored")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "sortableData")

  /**
   * The boxed Int type lets a JSON null for colWidth through, and fromJson stores that null
   * without a check.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "colWidth")

  /**
   * Looked up on the first read that needs the defaults constructor and reused afterwards;
   * concurrent first reads may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TableParentData.ColumnHeader>? = null

  public override fun fromJson(reader: JsonReader): TableParentData.ColumnHeader {
    var cellId: String? = null
    var prettyValue: String? = null
    // Starts as false, not null, so isColored!! below cannot fail; when the key is absent, bit 2
    // stays set and the constructor ignores this value.
    var isColored: Boolean? = false
    var sortableData: Any? = null
    var arg4: Int? = null
    var facet: String? = null
    // A set bit means the parameter at that position was not read. Only bits 2 (isColored) and 4
    // (colWidth) are ever cleared, because the required parameters are checked separately.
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
          cellId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cellId", "cellId",
              reader)
        }
        1 -> {
          prettyValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prettyValue",
              "prettyValue", reader)
        }
        2 -> {
          isColored = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isColored",
              "isColored", reader)
          // $mask = $mask and (1 shl 2).inv()
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          sortableData = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sortableData",
              "sortableData", reader)
        }
        4 -> {
          arg4 = nullableIntAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 4).inv()
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          facet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facet", "facet",
              reader)
        }
      }
    }
    reader.endObject()
    // 0xffffffeb is -1 with bits 2 and 4 cleared, meaning both optional keys arrived. If only
    // isColored arrived, mask0 is 0xfffffffb, bit 4 is still set, and the reflective path runs.
    if (mask0 == 0xffffffeb.toInt()) {
      // All parameters with defaults are set, we can call the constructor directly.
      return TableParentData.ColumnHeader(
          cellId ?: throw Util.missingProperty("cellId", "cellId", reader),
          prettyValue ?: throw Util.missingProperty("prettyValue", "prettyValue", reader),
          isColored!!,
          sortableData ?: throw Util.missingProperty("sortableData", "sortableData", reader),
          arg4,
          facet ?: throw Util.missingProperty("facet", "facet", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: TableParentData.ColumnHeader::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Any::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required properties are checked on this path too, so a missing one fails the same way on
      // both paths; the trailing null is the marker argument.
      return localConstructor.newInstance(
          cellId ?: throw Util.missingProperty("cellId", "cellId", reader),
          prettyValue ?: throw Util.missingProperty("prettyValue", "prettyValue", reader),
          isColored,
          sortableData ?: throw Util.missingProperty("sortableData", "sortableData", reader),
          arg4,
          facet ?: throw Util.missingProperty("facet", "facet", reader),
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: TableParentData.ColumnHeader?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cellId")
    stringAdapter.toJson(writer, `value`.cellId)
    writer.name("prettyValue")
    stringAdapter.toJson(writer, `value`.prettyValue)
    writer.name("isColored")
    booleanAdapter.toJson(writer, `value`.isColored)
    writer.name("sortableData")
    anyAdapter.toJson(writer, `value`.sortableData)
    writer.name("colWidth")
    nullableIntAdapter.toJson(writer, `value`.colWidth)
    writer.name("facet")
    stringAdapter.toJson(writer, `value`.facet)
    writer.endObject()
  }

  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.TableParentData.ColumnHeader")
      append(')')
    }
}
