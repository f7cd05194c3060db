/*
 * Holds a message and a modifier and draws EmptyResultState with them, so the message appears
 * under "No results found for".
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class EmptyResultStateContent(
    private val message: String,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        EmptyResultState(message, modifier)
    }
}
