/*
 * Captures every ListItemWithButton argument, including the click handler and the card elevation,
 * and passes them in their declared order when invoked.
 */
package com.newrelic.core.ui.list

import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The subtitle may be null and is passed on as null.
 */
internal class ListItemWithButtonUpdate(
    val modifier: Modifier,
    val title: String,
    val subtitle: String?,
    val leadingIcon: @Composable Function0<Unit>,
    val button: @Composable Function0<Unit>,
    val onClick: () -> Unit,
    val elevation: CardElevation,
) : @Composable Function0<Unit> {

    @Composable
    @Override
    override fun invoke() =
        ListItemWithButton(modifier, title, subtitle, leadingIcon, button, onClick, elevation)
}
