package com.newrelic.widget.ui.view.chart.table

import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.view.HeaderView
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

class TableView {
    /**
     * This class represents a header that is displayed in the column header view.
     *
     * @property cellId The unique ID of this header.
     * @property prettyValue The value to display in this header's text element.
     * @property sortableData The data associated with this header that must be used to sort the rows using this
     * column.
     * @property colWidth The width of this column.
     * @property facet The name of a key from the cell data that can point to the value that this cell displays.
     */
    @Keep
    @Parcelize
    data class ColumnHeader(
        val cellId: String,
        val prettyValue: String,
        val isColored: Boolean = false,
        val sortableData: @RawValue Any,
        var colWidth: Int? = null,
        val facet: String
    ) : Parcelable

    /**
     * This class represents a cell that displays row data within a column of this row.
     *
     * @property cellId The unique ID of this cell.
     * @property prettyValue The value to display in this cell's text element.
     * @property sortableData The data associated with this cell that must be used to sort the rows using the column
     * to which this cell belongs.
     */
    @Keep
    @Parcelize
    data class Cell(val cellId: String, var prettyValue: String, val sortableData: @RawValue Any, val format: FormatUnit? = null) : Parcelable

    /**
     * facetKey defaults to null when a header has no facet. showFilter has no default and must
     * always be passed.
     */
    @Keep
    @Parcelize
    data class ColumnHeaderWithFacet(val headerLabel: String, val facetKey: String? = null, val showFilter: Boolean) : Parcelable

    /**
     * This class represent a set of data properties that are going to be rendered in the table view.
     *
     * @property headers A set of header labels and their respective facet key.
     * @property rows A set of row data.
     * @property columnFormatUnit A set of FormatUnit
     * @property thresholds A list of threshold maps.
     */
    @Keep
    @Parcelize
    data class TableData(val headers: List<ColumnHeaderWithFacet> = emptyList(), val rows: @RawValue List<List<Any>> = emptyList(), val columnFormatUnit: List<FormatUnit> = emptyList(), val thresholds: @RawValue List<Map<String, Any>>? = emptyList()) : Parcelable

    /**
     * This class represents the table view data.
     *
     * @param columnHeaders A list of column headers.
     * @param rowHeaders A list of row headers.
     * @param cells A matrix in which each inner list represents a row of data in the table.
     */
    @Keep
    @Parcelize
    data class TableViewData(val columnHeaders: MutableList<ColumnHeader> = mutableListOf(), val rowHeaders: MutableList<RowHeader> = mutableListOf(), val cells: List<MutableList<Cell>> = mutableListOf()) : Parcelable

    /**
     * This class represents a header that is rendered in the left hand side of the table view.
     *
     * @property cellId The unique ID of this header.
     * @property prettyValue The value to display in this header's text element.
     * @property sortableData The data associated with this header that must be used to sort the columns.
     */
    @Keep
    @Parcelize
    data class RowHeader(val cellId: String, val prettyValue: String, val sortableData: @RawValue Any) : Parcelable

    /**
     * Every field has a default, so Data() is a valid empty state with no table. headerData is a
     * var in the constructor, so reassigning it changes equals and hashCode.
     */
    @Keep
    @Parcelize
    data class Data(
        val tableData: TableData? = null,
        val isLoading: Boolean = false,
        val isDetail: Boolean = false,
        var headerData: HeaderView.Data = HeaderView.Data(),
        val exceptionMessage: String? = null
    ) : Parcelable
}
