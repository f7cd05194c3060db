/*
 * Holds the scaffold state, window size, controller, guid and callbacks that the language
 * drop-down screen needs. It adds that screen to whichever NavGraphBuilder is passed to invoke.
 * Because the builder arrives as an argument rather than at construction, one instance can
 * register the screen on any graph it is handed.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.apm.entitylanguage.navigation.ApmEntityLanguageGraph

internal class LanguageScreenBuilder(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val entityGuid: String,
    private val onBack: () -> Unit,
    private val onNavigate: (String) -> Unit
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        ApmEntityLanguageGraph.addLanguageDropDownScreenGraph(
            navGraphBuilder = p1,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            navController = navController,
            entityGuid = entityGuid,
            onBack = onBack,
            onNavigate = onNavigate
        )
    }
}
