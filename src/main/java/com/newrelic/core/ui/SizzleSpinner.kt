/*
 * Plays the raw-resource Lottie animation sizzle_spinner in an endless loop, 100dp tall and tagged
 * so UI tests can find it.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun SizzleSpinner(
) {
    // The composition loads asynchronously and is null until it is ready.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.sizzle_spinner))
    // IterateForever keeps progress cycling from 0 to 1 for as long as this composable stays in
    // composition.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    val spinnerModifier = Modifier
        .fillMaxWidth()
        .width(100.dp)
        .height(100.dp)
        .testTag("SPINNER")

    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = spinnerModifier
    )
}
