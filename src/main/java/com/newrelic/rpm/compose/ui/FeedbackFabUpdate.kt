/*
 * Holds the expand and dismiss callbacks and a modifier, and composes FeedbackFab with all three
 * in that order when invoked.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class FeedbackFabUpdate(
    private val onExpand: () -> Unit,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        FeedbackFab(onExpand, onDismiss, modifier)
    }
}
