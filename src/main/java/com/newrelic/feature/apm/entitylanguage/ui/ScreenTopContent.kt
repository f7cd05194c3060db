/*
 * Draws EntityDetailScreen's top-bar actions for the given screen state, passing false as the
 * first argument and forwarding action ids to the callback unchanged.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.runtime.Composable
import com.newrelic.feature.explorer.entitydetail.EntityDetailScreen
import screenstate.ScreenState

internal class ScreenTopContent(
    private val state: ScreenState,
    private val onTopBarAction: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        EntityDetailScreen.TopBarActions(false, state, onTopBarAction)
    }
}
