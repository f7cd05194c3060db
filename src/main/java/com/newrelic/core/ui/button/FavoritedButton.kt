package com.newrelic.core.ui.button

import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * The favorite star: a toggle whose check change and icon click both call [onClick].
 */
@Composable
fun FavoritedButton(modifier: Modifier, onClick: () -> Unit, checked: Boolean) {
    // The click wrapper is rebuilt only when onClick changes.
    val onCheckedChange = remember(onClick) { FavoritedButtonCheckedChangeAction(onClick) }
    IconToggleButton(checked = checked, onCheckedChange = onCheckedChange, modifier = modifier) {
        FavoritedButtonContent(checked, onClick)
    }
}
