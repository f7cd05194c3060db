/*
 * Composable function object that renders ShareButtonInControlPanel with the values captured at
 * construction, so every invocation passes the same arguments.
 */
package com.newrelic.core.ui.button

import androidx.compose.runtime.Composable
import app.icons.MenuIcon

internal class ShareButtonControlPanelRecomposer(
    private val modifier: androidx.compose.ui.Modifier,
    private val onResult: suspend () -> android.content.Intent?,
    private val screenName: String,
    private val controlPanelState: MenuIcon?,
    private val onClick: () -> kotlin.Unit
) : @androidx.compose.runtime.Composable() () -> kotlin.Unit {
    @Composable
    override fun invoke() {
        ShareButtonInControlPanel(
            modifier = modifier,
            onResult = onResult,
            screenName = screenName,
            controlPanelState = controlPanelState,
            onClick = onClick
        )
    }
}
