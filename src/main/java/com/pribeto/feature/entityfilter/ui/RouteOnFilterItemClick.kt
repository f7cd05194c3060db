/*
 * Handles a tap on one filter key. It logs an item-click event named by the key's label, or by its
 * key when the label is null. It then makes the tapped key the state's current tag key, resets the
 * state, and finally launches a coroutine that shows the bottom sheet.
 */
package com.pribeto.feature.entityfilter.ui

import analytics.reporting.ReportingPair
import androidx.compose.material3.SheetState
import app.entityfilter.flow.EntityFilterState
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames
import com.pribeto.basemodels.entityfilter.NrpEntityFilterListResultsTagKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class RouteOnFilterItemClick(
                val reporter: ReportingPair,
                private val filters: EntityFilterState,
                private val scope: CoroutineScope,
                private val sheetState: SheetState
            ) : Function1<NrpEntityFilterListResultsTagKeys, Unit> {
                override fun invoke(it: NrpEntityFilterListResultsTagKeys) {
                    reporter.eventTracker.trackEvent(
                        WorkflowNames.NRP_DASHBOARD,
                        EventNames.ITEM_CLICKED,
                        mapOf(
                            "currentScreen" to "Filters List",
                            "itemName" to (it.label ?: it.key),
                            "listName" to "Filters List",
                            "typeOfEvent" to "actionEvent"
                        )
                    )
                    // Make the clicked key the current filter key
                    filters.removeTagKey(it)
                    filters.setTagKey(it)
                    // These state calls all run synchronously before the launch, so by the time
                    // the sheet starts opening the state already points at the new key.
                    filters.reset()
                    scope.launch {
                        sheetState.show()
                    }
                }
            }
