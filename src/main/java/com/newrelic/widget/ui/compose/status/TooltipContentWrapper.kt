/*
 * Turns a TooltipContent call into a no-argument composable by capturing its transition state,
 * delay, modifier and column content when it is constructed. Unlike TooltipBoxContent, it adds no
 * surrounding Box or padding.
 */
package com.newrelic.widget.ui.compose.status

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TooltipContentWrapper(
    private val transitionState: MutableTransitionState<Boolean>,
    private val delayMillis: Long,
    private val modifier: Modifier,
    private val content: @Composable ColumnScope.() -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TooltipContent(
            transitionState = transitionState,
            delayMillis = delayMillis,
            modifier = modifier,
            content = content
        )
    }
}
