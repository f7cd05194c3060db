/*
 * Shows caller content in a popup card that fades in, hides itself after a timeout, and fades out
 * before leaving the composition. Tooltip drives a MutableTransitionState from the caller-owned
 * expanded flag, and TooltipContent reads that state to animate alpha. Setting expanded true opens
 * the tooltip; the timer, a dismiss request or the caller setting it false closes it.
 */
package com.newrelic.widget.ui.compose.status

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.core.graphics.ColorUtils
import kotlinx.coroutines.delay

private val zeroOffset = DpOffset(0.dp, 0.dp)
private val paddingHorizontal = 16.dp
private val paddingVertical = 16.dp
/**
 * Default popup properties, with the popup able to take input focus.
 */
private val popupProperties = PopupProperties(focusable = true)

@Composable
fun Tooltip(
    expanded: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    transitionTimeout: Long = 1760L,
    backgroundColor: Color = Color.Black,
    offset: DpOffset = zeroOffset,
    properties: PopupProperties = popupProperties,
    content: @Composable () -> Unit,
) {
    // For animating the enter and exit of expanded content
    val transitionState = remember { MutableTransitionState(false) }
    // Copied on every recomposition so the animation follows the flag; the state starts false, so
    // the first opening fades in from zero alpha.
    transitionState.targetState = expanded.value

    // Stays composed while either side is true, so after expanded turns false the popup remains
    // until the fade-out ends and currentState reaches false.
    if (transitionState.currentState || transitionState.targetState) {
        // Idle inside this branch means current and target are both true, i.e. fully shown; during
        // a fade the effect leaves composition and its timer is cancelled.
        if (transitionState.isIdle) {
            // Keyed on the timeout and the state object, so a changed timeout restarts the
            // countdown.
            LaunchedEffect(transitionTimeout, expanded) {
                // Hide the tooltip once the timeout has passed
                delay(transitionTimeout)
                expanded.value = false
            }
        }
        val density = LocalDensity.current
        // The dp offset is converted to whole pixels with the current density; dismissal only
        // clears the flag, which starts the exit fade.
        Popup(
            offset = with(density) { IntOffset(offset.x.roundToPx(), offset.y.roundToPx()) },
            onDismissRequest = { expanded.value = false },
            properties = properties,
        ) {
            TooltipContent(
                transitionState = transitionState,
                backgroundColor = backgroundColor,
                modifier = modifier,
                content = content,
            )
        }
    }
}

@Composable
private fun TooltipContent(
    transitionState: MutableTransitionState<Boolean>,
    backgroundColor: Color,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    val transition = updateTransition(transitionState, "Tooltip")
    // Goes to 1 when the target is true and to 0 otherwise, with tween's default duration and
    // easing.
    val alpha by transition.animateFloat(
        transitionSpec = {
            tween()
        },
        label = "alpha"
    ) {
        if (it) 1f else 0f
    }

    val cardColors = CardDefaults.cardColors(
        containerColor = backgroundColor.copy(alpha = 0.75f),
        contentColor = if (MaterialTheme.colorScheme.contentColorFor(backgroundColor) != Color.Unspecified) {
            MaterialTheme.colorScheme.contentColorFor(backgroundColor)
        } else {
            val blackContrast = ColorUtils.calculateContrast(Color.Black.toArgb(), backgroundColor.toArgb())
            val whiteContrast = ColorUtils.calculateContrast(Color.White.toArgb(), backgroundColor.toArgb())
            if (blackContrast > whiteContrast) {
                Color.Black
            } else {
                Color.White
            }
        },
    )

    // The fade applies to the whole card; the caller's modifier goes on the inner box, followed by
    // 16 dp padding on every side.
    Card(modifier = Modifier.alpha(alpha), colors = cardColors) {
        Box(modifier = modifier.padding(horizontal = paddingHorizontal, vertical = paddingVertical)) {
            content()
        }
    }
}
