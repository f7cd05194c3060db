/*
 * Chooses and renders the APM pill detail screen for the route it was built with, and gives that
 * screen callbacks that turn trace and chart taps into navigation. The when on destination picks
 * one of four screens. Each screen gets the shared scaffoldState, onBack and onAction, a trace
 * lambda built from navController and basePath, and a visualization lambda built from
 * navController. The destination is fixed for an instance, so every invocation takes the same
 * branch. New callback objects are built on each call.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.entitydetail.PillDatabasesDetail
import app.entitydetail.PillDetailRoute
import app.entitydetail.PillErrorsDetail
import app.entitydetail.PillExternalServicesDetail
import app.entitydetail.PillTransactionsDetail
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDatabasesPillDetailRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityErrorsPillDetailRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityExternalServicesPillDetailRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityTransactionsPillDetailRoute

/**
 * Maps each APM detail [destination] to the matching composable, wiring chart navigation to the
 * [navController] and the base path used for per-entity trace routes.
 */
class ApmPillDetailScreenContentLambda(
    private val destination: PillDetailRoute,
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onAction: (String) -> Unit,
    private val navController: NavController,
    private val basePath: String,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Any other PillDetailRoute falls through to else and renders nothing, so a new pill type
        // needs its own branch here.
        when (destination) {
            is PillTransactionsDetail -> {
                // The two positional nulls sit in the second and last parameter positions of the
                // route composable, because Kotlin only allows a positional argument after named
                // ones when it is in its own position.
                ApmEntityTransactionsPillDetailRoute(
                    scaffoldState = scaffoldState,
                    null,
                    onBack = onBack,
                    onAction = onAction,
                    onTraceClick = ApmPillDetailTransactionTraceRouteLambda(navController, basePath),
                    onVizClick = ApmPillDetailTransactionVizRouteLambda(navController),
                    null,
                )
            }
            is PillErrorsDetail -> {
                // On the errors screen, a trace tap opens the general APM trace detail route.
                ApmEntityErrorsPillDetailRoute(
                    scaffoldState = scaffoldState,
                    null,
                    onBack = onBack,
                    onAction = onAction,
                    onTraceClick = ApmPillDetailErrorTraceRouteLambda(navController, basePath),
                    onVizClick = ApmPillDetailErrorVizRouteLambda(navController),
                    null,
                )
            }
            is PillDatabasesDetail -> {
                // On the databases screen, a trace tap goes to the slow-query trace detail route
                // instead of the general APM trace route.
                ApmEntityDatabasesPillDetailRoute(
                    scaffoldState = scaffoldState,
                    null,
                    onBack = onBack,
                    onAction = onAction,
                    onTraceClick = ApmPillDetailSlowQueryTraceRouteLambda(navController, basePath),
                    onVizClick = ApmPillDetailDatabaseVizRouteLambda(navController),
                    null,
                )
            }
            is PillExternalServicesDetail -> {
                // The external services screen gets ApmPillDetailNoopTraceLambda, so a trace tap
                // there does not navigate.
                ApmEntityExternalServicesPillDetailRoute(
                    scaffoldState = scaffoldState,
                    null,
                    onBack = onBack,
                    onAction = onAction,
                    onTraceClick = ApmPillDetailNoopTraceLambda,
                    onVizClick = ApmPillDetailExternalServicesVizRouteLambda(navController),
                    null,
                )
            }
            else -> {}
        }
    }
}
