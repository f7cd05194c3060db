/*
 * A no-argument composable that wraps TooltipContent in a Box padded horizontally by
 * paddingHorizontal. It passes the transition state, delay, modifier and column content through
 * unchanged, so the same stored values are reused on each recomposition.
 */
package com.newrelic.widget.ui.compose.status

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TooltipBoxContent(
    private val transitionState: MutableTransitionState<Boolean>,
    private val delayMillis: Long,
    private val modifier: Modifier,
    private val content: @Composable ColumnScope.() -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The Box starts from a fresh Modifier, so its padding does not depend on the caller's
        // modifier, which is applied only to the inner TooltipContent.
        Box(
            modifier = Modifier.padding(paddingHorizontal)
        ) {
            TooltipContent(
                transitionState = transitionState,
                delayMillis = delayMillis,
                modifier = modifier,
                content = content
            )
        }
    }
}
