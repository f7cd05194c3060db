package com.newrelic.core.ui.navigation

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The selected flag goes only to Tab. Both label colours and the action are handed to
 * nrTabContent, which draws the text slot.
 */
@Composable
fun NrTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    text: String,
    selectedColor: Color,
    unselectedColor: Color,
    action: () -> Unit
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        text = { nrTabContent(text, unselectedColor, selectedColor, action) }
    )
}

@Composable
fun nrTabRow(selectedTabIndex: Int, tabs: List<String>) {

    val labelLarge = MaterialTheme.typography.labelLarge
    // remember has no key, so this keeps the first labelLarge size across recompositions, even if
    // the theme's size later changes.
    val textSizeState = remember { mutableStateOf(labelLarge.fontSize) }
    TabRow(
        selectedTabIndex = selectedTabIndex,
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
        indicator = { nrTabRowIndicator(selectedTabIndex)},
        tabs = { nrTabRowTabs(tabs, textSizeState) }
    )
}
