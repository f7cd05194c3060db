/*
 * Bundles the widgets, group-by options, table rows and total result count for an errors screen,
 * and shares a default list of group-by options.
 */
package app.errors.model

import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.FilterItem

data class ErrorScreenData(
    val errorWidgets:List<Widget>,
    val groupBy:List<FilterItem>,
    val tableData:List<ErrorTableRow>,
    val totalResult:Int


){
    companion object {
        /**
         * Only the first option sets isSelected; its key joins two attribute names with backtick,
         * comma, backtick, so wrapping it in backticks yields two quoted names.
         */
        val defaultFilters = listOf(
            FilterItem(
                isSelected =  true,
                label = "Error class and Error message",
                key =  "error.class`, `error.message"
            ),
            FilterItem(
                label = "Error class",
                key = "error.class"
            ),
            FilterItem(
                label = "Error message",
                key = "error.message"
            )
        )
    }
}
