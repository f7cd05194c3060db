/*
 * Apply-filters callback for the filters list. It records a button-click event and an
 * apply-filters event, stores the applied pair in the previous back-stack entry's saved state
 * under a fixed key, and then pops the filters screen. Storing happens before the pop, so the
 * destination underneath already holds the result when it becomes current again. When there is no
 * previous entry, the safe calls skip storing but the pop still runs.
 */
package com.pribeto.feature.entityfilter.ui

import analytics.reporting.ReportingPair
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.WorkflowNames

@Instrumented
            internal class RouteOnApplyFilters(
                val reporter: ReportingPair,
                val navController: NavController
            ) : Function1<Pair<*, *>, Unit> {
                override fun invoke(AppliedFilters: Pair<*, *>) {
                    reporter.eventTracker.trackEvent(
                        WorkflowNames.NRP_DASHBOARD,
                        EventNames.BUTTON_CLICKED,
                        mapOf(
                            "currentScreen" to "Filters List",
                            "itemName" to "Apply filter",
                            "typeOfEvent" to "actionEvent"
                        )
                    )
                    // Only the pair's first component is reported as the filters value, while the
                    // whole pair goes back through saved state.
                    reporter.eventTracker.trackEvent(
                        WorkflowNames.NRP_DASHBOARD,
                        EventNames.APPLY_FILTERS,
                        mapOf(
                            "currentScreen" to "Filters List",
                            "filters" to AppliedFilters.first,
                            "typeOfEvent" to "actionEvent"
                        )
                    )
                    // Return the applied filters to the previous screen
                    navController.previousBackStackEntry?.savedStateHandle?.set(
                        "nav_return_key_applied_filters",
                        AppliedFilters
                    )
                    // NavHostController instances are popped through the NavigationController
                    // helper, and any other controller pops itself.
                    if (navController is NavHostController) {
                        NavigationController.popBackStack(navController)
                    } else {
                        navController.popBackStack()
                    }
                }
            }
