/*
 * Wraps DefaultBottomLoadingIndicator in an invokable object that passes the stored bare Modifier
 * straight through.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class DefaultBottomLoadingIndicatorLambda(
    private val modifier: Modifier.Companion
) {
    @Composable
    operator fun invoke() {
        DefaultBottomLoadingIndicator(modifier)
    }
}
