/*
 * Packs the arguments of EntityTypeInstanceListRoute into an object that can replay the route call
 * later. Each stored value is passed to the parameter of the same name.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls EntityTypeInstanceListRoute again with the captured values.
 */
internal class EntityTypeInstanceListRouteContent(
    private val scaffoldState: androidx.compose.material.ScaffoldState,
    private val windowSizeClass: androidx.compose.material3.windowsizeclass.WindowSizeClass,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val content: @Composable () -> Unit,
    private val viewModel: EntityTypeInstanceListViewModel,
) {
    @Composable
    operator fun invoke() {
        // Only the values fixed at construction are used, so a changed window size class or
        // content slot needs a new instance.
        EntityTypeInstanceListRoute(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            modifier = modifier,
            onBack = onBack,
            content = content,
            viewModel = viewModel,
        )
    }
}
