/*
 * Converts TableParentData.Cell to and from a JSON object with cellId, prettyValue, sortableData
 * and format. cellId, prettyValue and sortableData are required and must not be null. Only format
 * is tracked in the mask, so fromJson builds the cell directly when "format" appears and otherwise
 * calls the cached reflective defaults constructor so that format takes its declared default.
 */
package com.newrelic.core.visualization.domain

import androidx.compose.runtime.internal.StabilityInferred
import com.newrelic.core.visualization.domain.VisualizationViewData.TableParentData
import com.newrelic.widget.ui.data.FormatUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
public class VisualizationViewData_TableParentData_CellJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TableParentData.Cell>() {
  /**
   * The name positions 0 to 3 are the branch indices in fromJson, and position 3, format, matches
   * mask bit 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cellId", "prettyValue",
      "sortableData", "format")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cellId")

  /**
   * sortableData has no fixed type, so Moshi's general object adapter reads it as maps, lists,
   * strings, booleans or numbers, and it reads numbers as Double.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "sortableData")

  private val nullableFormatUnitAdapter: JsonAdapter<FormatUnit?> =
      moshi.adapter(FormatUnit::class.java, emptySet(), "format")

  @Volatile
  private var constructorRef: Constructor<TableParentData.Cell>? = null

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("VisualizationViewData.TableParentData.Cell").append(')') }

  /**
   * A required name that never appears is reported by Util.missingProperty after the object
   * closes, and an explicit null for it is reported as soon as it is read.
   */
  override fun fromJson(reader: JsonReader): TableParentData.Cell {
    var cellId: String? = null
    var prettyValue: String? = null
    var sortableData: Any? = null
    var format: FormatUnit? = null
    // Unlike the other adapters, mask is not cleared bit by bit: it stays at -1 or is set straight
    // to -9.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated name overwrites the earlier value, so only the last occurrence counts.
        0 -> cellId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cellId",
            "cellId", reader)
        1 -> prettyValue = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("prettyValue", "prettyValue", reader)
        2 -> sortableData = anyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sortableData", "sortableData", reader)
        3 -> {
          format = nullableFormatUnitAdapter.fromJson(reader)
          // $mask is the inverse of the bits set so far. Initially all bits are set so this
          // unsets the format bit because it was explicitly being set.
          mask = -9
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // -9 is all bits set except bit 3, the value 8. A cell with "format": null still gives -9 and
    // is built with format = null, while a cell without "format" keeps -1 and gets the default.
    if (mask == -9) {
      // All parameters with defaults are set, invoke the constructor directly
      return TableParentData.Cell(
        cellId = cellId ?: throw Util.missingProperty("cellId", "cellId", reader),
        prettyValue = prettyValue ?: throw Util.missingProperty("prettyValue", "prettyValue",
            reader),
        sortableData = sortableData ?: throw Util.missingProperty("sortableData", "sortableData",
            reader),
        format = format
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructorRef = this.constructorRef ?:
          VisualizationViewData.TableParentData.Cell::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          Any::class.java,
          FormatUnit::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // The required properties are checked again here because this branch is also taken whenever
      // format is absent.
      return localConstructorRef.newInstance(
        cellId ?: throw Util.missingProperty("cellId", "cellId", reader),
        prettyValue ?: throw Util.missingProperty("prettyValue", "prettyValue", reader),
        sortableData ?: throw Util.missingProperty("sortableData", "sortableData", reader),
        format,
        mask,
        null
      )
    }
  }

  /**
   * All four names are always written, so reading the output back gives mask -9 and the direct
   * constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: TableParentData.Cell?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cellId")
    stringAdapter.toJson(writer, value_.cellId)
    writer.name("prettyValue")
    stringAdapter.toJson(writer, value_.prettyValue)
    writer.name("sortableData")
    anyAdapter.toJson(writer, value_.sortableData)
    writer.name("format")
    nullableFormatUnitAdapter.toJson(writer, value_.format)
    writer.endObject()
  }
}
