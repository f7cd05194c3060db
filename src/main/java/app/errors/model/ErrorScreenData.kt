package app.errors.model

import com.newrelic.core.nrql.domain.FilterItem

data class ErrorScreenData(
    val errorWidgets:List<Any>,
    val groupBy:List<Any>,
    val tableData:Any,
    val totalResult:Int


){
    companion object {
        /**
         * Shared by all instances. The first key joins two attribute names with a backtick, comma,
         * backtick sequence, and only that entry is default.
         */
        val defaultFilters = listOf(
            FilterItem(
                isDefault =  true,
                displayText = "Error class and Error message",
                key =  "error.class`, `error.message"
            ),
            FilterItem(
                displayText = "Error class",
                key = "error.class"
            ),
            FilterItem(
                displayText = "Error message",
                key = "error.message"
            )
        )
    }
}
