/*
 * Wraps Material 3 Tab and TabRow for the app's tabs. nrTabRow holds one remembered text size,
 * passes it with a copy of the tabs to NrTabRowContent, and gives the selected index to both
 * TabRow and NrTabRowIndicator.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.topbar.NrTabData

/**
 * The selected flag goes only to Tab. The label is drawn by NrTabContent at [textSize]; each time
 * it overflows [onClickCallback] runs, down to [lineHeight] as the smallest size.
 */
@Composable
fun NrTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    text: String,
    lineHeight: TextUnit,
    textSize: TextUnit,
    onClickCallback: () -> Unit,
) {
    // NrTabContent returns a composable lambda, which is called at once inside Tab's text slot.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = { NrTabContent(text, textSize, lineHeight, onClickCallback)() }
    )
}

@Composable
fun nrTabRow(selectedTabIndex: Int, tabs: List<NrTabData>) {

    // The typography getter is composable, so it is read here; it cannot be read inside remember's
    // plain lambda.
    val labelLarge = MaterialTheme.typography.labelLarge
    // With no keys, this size survives recomposition and keeps its value after a later theme
    // change; all tabs share this one state.
    val textSizeState = remember { mutableStateOf(labelLarge.fontSize) }
    TabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        indicator = { tabPositions -> NrTabRowIndicator(selectedTabIndex)(tabPositions) },
        tabs = { NrTabRowContent(ArrayList(tabs), textSizeState)() }
    )
}
