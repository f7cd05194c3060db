/*
 * Table model made of column headers, row headers, untyped nullable cell rows, and a list of
 * FormatUnit values.
 */
package infrastructure

import com.newrelic.widget.ui.data.FormatUnit

data class InfraTableData(
    val headers: List<InfraColumnHeaderWithFacet>,
    val rowHeader: List<InfraRowHeaderWithFacet>,
    val rows: List<List<Any?>>,
    val columnFormatUnit: List<FormatUnit>
)
