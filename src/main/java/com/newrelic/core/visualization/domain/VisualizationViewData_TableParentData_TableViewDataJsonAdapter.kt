/*
 * Converts a table's column headers, row headers and grid of cells to and from a JSON object with
 * those three keys. Each list goes through an adapter built once from the injected Moshi instance,
 * so the element types convert themselves. fromJson records in a bitmask which keys it read. It
 * uses the plain constructor only when all three keys were present. Otherwise it falls back to a
 * constructor looked up reflectively once and then cached.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisualizationViewData_TableParentData_TableViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<VisualizationViewData.TableParentData.TableViewData>() {
    @Volatile
    private var constructorRef: Constructor<VisualizationViewData.TableParentData.TableViewData>? = null

    /**
     * Key order fixes what selectName returns: 0 for columnHeaders, 1 for rowHeaders, 2 for cells,
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("columnHeaders", "rowHeaders", "cells")
    private val listOfColumnHeaderAdapter: JsonAdapter<List<VisualizationViewData.TableParentData.ColumnHeader>> =
        moshi.adapter(Types
            .newParameterizedType(List::class.java,
                VisualizationViewData.TableParentData.ColumnHeader::class.java,), emptySet(), "columnHeaders")

    private val listOfRowHeaderAdapter: JsonAdapter<List<VisualizationViewData.TableParentData.RowHeader>> =
        moshi.adapter(Types
            .newParameterizedType(List::class.java,
                VisualizationViewData.TableParentData.RowHeader::class.java,), emptySet(), "rowHeaders")

    /**
     * Cells are rows of cells, so this adapter is built for List<List<Cell>> rather than a flat
     * list.
     */
    private val listOfListOfCellAdapter: JsonAdapter<List<List<VisualizationViewData.TableParentData.Cell>>> =
        moshi.adapter(Types
            .newParameterizedType(List::class.java,
                Types.newParameterizedType(List::class.java,
                    VisualizationViewData.TableParentData.Cell::class.java)), emptySet(), "cells")

    override fun fromJson(reader: JsonReader): VisualizationViewData.TableParentData.TableViewData {
        reader.beginObject()
        var columnHeaders: List<VisualizationViewData.TableParentData.ColumnHeader>? = null
        var rowHeaders: List<VisualizationViewData.TableParentData.RowHeader>? = null
        var cells: List<List<VisualizationViewData.TableParentData.Cell>>? = null
        // Each cleared bit marks a property read from the JSON; set bits take the constructor's default
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of being stored, since the property is
                    // non-null; the other two keys work the same way.
                    columnHeaders = listOfColumnHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("columnHeaders", "columnHeaders", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    rowHeaders = listOfRowHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rowHeaders", "rowHeaders", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    cells = listOfListOfCellAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cells", "cells", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, which leaves the
                    // reader at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing the 1, 2 and 4 bits from -1 gives -8, so this test means all three keys were
        // read and the values can go straight to the constructor.
        if (mask == -8) {
            return VisualizationViewData.TableParentData.TableViewData(columnHeaders!!, rowHeaders!!, cells!!)
        }
        val constructor = this.constructorRef
            ?: VisualizationViewData.TableParentData.TableViewData::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The int tells Kotlin's default-arguments constructor which parameters take their
        // defaults. For example, JSON with only columnHeaders and cells gives -1 and not 1 and not
        // 4 = -6, so the 2 bit stays set and rowHeaders gets its default. The null passed for
        // rowHeaders is ignored, and the last null fills the marker slot.
        return constructor.newInstance(columnHeaders, rowHeaders, cells, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: VisualizationViewData.TableParentData.TableViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written each time, so this output reads back through the -8 path.
        writer.beginObject()
        writer.name("columnHeaders")
        listOfColumnHeaderAdapter.toJson(writer, value_.columnHeaders)
        writer.name("rowHeaders")
        listOfRowHeaderAdapter.toJson(writer, value_.rowHeaders)
        writer.name("cells")
        listOfListOfCellAdapter.toJson(writer, value_.cells)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VisualizationViewData.TableParentData.TableViewData)"
}
