/*
 * Registers the alert issue-detail and incident-detail destinations on a NavGraphBuilder, as a
 * function object the nav host calls with its builder. The held navController and accountProvider
 * feed loader and navigator helpers built on each call. The same onBack callback goes to both
 * graphs, and the incident graph also wraps it into its autoCloseAction.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.feature.alert.compose.navigation.AlertNavGraphs

internal class CompositeNavHostBlock26(
    val navController: NavHostController,
    val accountProvider: AccountProvider,
    val onBack: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(
        builder: NavGraphBuilder
    ) {
        val navController = navController
        val accountProvider = accountProvider
        // One loader and one navigator are built on each call and used only by the issue graph;
        // the incident graph below gets its own helpers.
        val issueLoader =
            alertIssueDetailLoader(
                navController,
                accountProvider,
            )
        val incidentNavigator =
            alertIssueDetailNavigator(
                navController,
            )
        val onBack = onBack
        // Arguments are positional, so the "alerts" string and the null must stay in the order
        // that addIssueDetailGraph declares its parameters.
        AlertNavGraphs.addIssueDetailGraph(
            builder,
            "alerts",
            onBack,
            null,
            issueLoader,
            incidentNavigator,
        )
        // Named arguments here make the order free, but each callback must match the parameter it
        // is bound to.
        AlertNavGraphs.addIncidentDetailGraph(
            builder,
            onNavigateBack = onBack,
            incidentLoader =
                incidentDetailLoader(
                    navController,
                    accountProvider,
                ),
            autoCloseAction =
                incidentDetailBack(
                    onBack,
                    navController,
                ),
            onNavigateToEntity =
                incidentDetailNavigator(
                    navController,
                ),
            onNavigateToWorkflow =
                incidentDetailWorkflowNavigator(
                    navController,
                ),
            onNavigateToPolicy =
                incidentDetailPolicyNavigator(
                    navController,
                ),
        )
    }
}
