/*
 * Registers the generic visualization detail destination on a NavGraphBuilder with the stored
 * scaffold state, back handler and content. Its detail-info callback opens query results for the
 * entityGuid fixed at construction. Its query-result callback nests the results graph, keyed by
 * that same guid, into the builder.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.explorer.vizdetail.navigation.VizDetailNavGraphs

class EntityDetailGraphs68_2(
    private val scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val entityGuid: String,
    private val onBack: () -> Unit,
    private val content: (String?) -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // EntityDetailGraphs68_2_2 receives entityGuid in its queryId slot, so the nested results
        // graph and its detail graph are both keyed by this entity guid.
        VizDetailNavGraphs.addGenericVizDetailRoute(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            onBack = onBack,
            content = content,
            onNavigateDetailInfo = EntityDetailGraphs68_2_1(navController, entityGuid),
            navigateToQueryResultDetail = EntityDetailGraphs68_2_2(entityGuid, onBack, navController),
        )

    }

}
