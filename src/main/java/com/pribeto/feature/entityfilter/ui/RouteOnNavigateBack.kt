/*
 * Close-button callback for the filters list. It logs a button-click event named Close and then
 * pops the back stack, writing nothing to saved state, unlike the apply callback.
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
            internal class RouteOnNavigateBack(
                val reporter: ReportingPair,
                val navController: NavController
            ) : Function0<Unit> {
                override fun invoke() {
                    reporter.eventTracker.trackEvent(
                        WorkflowNames.NRP_DASHBOARD,
                        EventNames.BUTTON_CLICKED,
                        mapOf(
                            "currentScreen" to "Filters List",
                            "itemName" to "Close",
                            "typeOfEvent" to "actionEvent"
                        )
                    )
                    // Same branching as the apply callback: NavHostController instances go through
                    // the NavigationController helper, and any other controller calls popBackStack
                    // directly.
                    if (navController is NavHostController) {
                        NavigationController.popBackStack(navController)
                    } else {
                        navController.popBackStack()
                    }
                }
            }
