/*
 * Click handler for the log-table menu item: it closes the menu, takes the first NRQL query from
 * the widget config, derives filters from it and hands them, with the current time label, to
 * onLoadLogs. Each derived value falls back to an empty string when its own step fails. Any other
 * failure, including one thrown by onLoadLogs, is logged instead of thrown.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.gson.JsonParser
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime

class LogTableMenuItemClick(
    private val expanded: MutableState<Boolean>,
    private val widgetConfigJson: State<String?>,
    private val onLoadLogs: (
        whereClause: String,
        logTypeFilter: String,
        partitionFilter: String,
        timeRange: String
    ) -> Unit,
    private val menuScope: ColumnScope,
    private val currentTime : State<NRTime>
)  : () -> Unit {
    override fun invoke() {
                            expanded.setFlag(false)
                            // The menu closes before this check, so a null config just dismisses
                            // the menu without loading logs.
                            val configJson = widgetConfigJson.value ?: return

                            try {
                                val widgetJson = JsonParser.parseString(configJson).asJsonObject
                                val rawConfig = widgetJson.getAsJsonObject("rawConfiguration")
                                val nrqlQueries = rawConfig?.getAsJsonArray("nrqlQueries")
                                // Only the first query is used; a missing rawConfiguration, query
                                // array or query field gives an empty query and so empty regex
                                // filters, while an empty array throws into the outer catch.
                                val query = nrqlQueries?.get(0)?.asJsonObject?.get("query")?.asString ?: ""

                                val logTypeFilter =  try {

                                    // Captures the field name right after WHERE; for "SELECT *
                                    // FROM Log WHERE logtype = 'nginx' SINCE 1 hour ago" it yields
                                    // logtype.
                                    val logTypeRegex = Regex("""WHERE\s+([\w.]+)\s*=""", RegexOption.IGNORE_CASE)
                                    logTypeRegex.find(query)?.groupValues?.getOrNull(1) ?: ""
                                } catch (e: Exception) {
                                    NRLogger.recordHandledException(e)
                                    ""
                                }

                                val whereClause = try {
                                    // Lazily captures everything after WHERE up to the first
                                    // LIMIT, SINCE or UNTIL, or up to the end; the same example
                                    // yields logtype = 'nginx'.
                                    val whereRegex = Regex(
                                        """WHERE\s+(.+?)(?:\s+LIMIT|\s+SINCE|\s+UNTIL|$)""",
                                        RegexOption.IGNORE_CASE
                                    )
                                    whereRegex.find(query)?.groupValues?.getOrNull(1)?.trim() ?: ""
                                } catch (e: Exception) {
                                    NRLogger.recordHandledException(e)
                                    ""
                                }
                                val partitionFilter = try {

                                    // A missing partitions key gives an empty filter; a value that
                                    // cannot be read as a string is logged and also treated as
                                    // empty.
                                    rawConfig?.get("partitions")?.asString?:""
                                } catch (e: Exception) {
                                    NRLogger.recordHandledException(e)
                                    ""
                                }
                                // The time range is the shortLabel of the current time's duration,
                                // read at click time.
                                onLoadLogs(
                                    whereClause,
                                    logTypeFilter,
                                    partitionFilter,
                                    currentTime.value.duration.shortLabel()

                                )
                            } catch (e: Exception) {
                                // The error is tagged with the class name of the menu's
                                // ColumnScope.
                                NRLogger.logError(menuScope.javaClass.simpleName, e)
                            }

    }
}
