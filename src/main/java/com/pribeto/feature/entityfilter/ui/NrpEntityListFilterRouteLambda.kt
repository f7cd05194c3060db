/*
 * Captures every argument that NrpEntityListFilterValuesRoute needs: scaffold and sheet state,
 * window size class, modifier, back handler, filter state and source-screen name. When invoked in
 * composition, it renders that route with them. Kotlin passes the state objects by reference, so
 * the route works on the same scaffold and sheet state instances the caller holds.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.SheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.entityfilter.flow.EntityFilterState

/**
 * Renders NrpEntityListFilterValuesRoute with the captured arguments.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class NrpEntityListFilterRouteLambda(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val onBackClick: () -> Unit,
    private val viewModel: EntityFilterState,
    private val fromScreen: String
) {
    @Composable
    operator fun invoke() {
        NrpEntityListFilterValuesRoute(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            modifier = modifier,
            sheetState = sheetState,
            onBackClick = onBackClick,
            viewModel = viewModel,
            fromScreen = fromScreen
        )
    }
}
