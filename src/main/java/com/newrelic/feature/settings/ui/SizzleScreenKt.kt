/*
 * Shows a spinner in the app theme while two float animations run from 0 to 1 and then loop.
 * SizzleScreen pairs each Animatable with a plain state and launches one effect per pair. The
 * effects and the looping lambda share a local count of finished pairs. The effect that brings
 * that count up to the number of pairs hands control to repeatedAnimation, which replays both
 * animations one after the other.
 */
package com.newrelic.feature.settings.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.SizzleSpinner
import com.newrelic.theme.NrTheme

@Composable
internal fun SizzleRoute() {
    NrTheme(false, false) {
        SizzleScreen()
    }
}

@Composable
internal fun SizzleScreen() {
    val spinnerRotation = remember { Animatable(0f) }
    val spinnerPosition = remember { Animatable(0f) }
    val spinnerAngle = remember { mutableStateOf(0f) }
    val spinnerRadiusAngle = remember { mutableStateOf(0f) }

    val animationDuration = 4400

    // One 4400 ms FastOutSlowIn spec is shared by both first runs and by every pass of the loop.
    val animation: AnimationSpec<Float> = tween(
        durationMillis = animationDuration,
        delayMillis = 0,
        easing = FastOutSlowInEasing
    )
    val pairAnimations = listOf(
        spinnerRotation to spinnerAngle,
        spinnerPosition to spinnerRadiusAngle
    )
    val animationSize = pairAnimations.size
    var currentAnimationCount = 0
    // Declared with an empty body first so that the lambda assigned below can call itself through
    // this variable.
    var repeatedAnimation: suspend (AnimationSpec<Float>) -> Unit = {}

    // Restarts both animations once every pair has finished, then repeats itself
    repeatedAnimation = { spec ->
        currentAnimationCount = 0
        spinnerAngle.value = 0f
        spinnerRadiusAngle.value = 0f
        spinnerPosition.snapTo(0f)
        spinnerRotation.snapTo(0f)
        spinnerPosition.animateTo(1f, spec)
        spinnerRotation.animateTo(1f, spec)
        currentAnimationCount = animationSize
        repeatedAnimation(spec)
    }

    // Keyed on Unit, each effect starts once when the screen enters composition and is not
    // restarted by recomposition. With two pairs, the first to finish raises the count to 1 and
    // stops; the second raises it to 2 and starts the loop.
    pairAnimations.forEach { pairAnimation ->
        LaunchedEffect(Unit) {
            pairAnimation.first.animateTo(1f, animation)
            // animateTo has returned by now, so this copies the final 1f into the paired state.
            pairAnimation.second.value = pairAnimation.first.value
            currentAnimationCount++
            if (currentAnimationCount == animationSize) {
                repeatedAnimation(animation)
            }
        }
    }

    val boxWidth = remember { mutableStateOf(0) }
    val boxHeight = remember { mutableStateOf(0) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        SizzleSpinner()
    }
}
