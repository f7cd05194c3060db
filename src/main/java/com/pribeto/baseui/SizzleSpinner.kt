/*
 * Shows a looping Lottie animation loaded from a raw resource. It carries the test tag "SPINNER"
 * so UI tests can find it.
 */
package com.pribeto.baseui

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
public fun SizzleSpinner() {
    // Loads the composition from the raw resource and remembers it across recompositions.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.sizzle_spinner),
    )
    // Repeats for as long as it is shown, and composition stays null until it loads.
    val progress = animateLottieCompositionAsState(composition, iterations = LottieConstants.IterateForever)
    // fillMaxWidth comes before width(100.dp). The first constraint wins, so the view spans the
    // full available width and only the height stays fixed at 100 dp.
    LottieAnimation(
        composition = composition,
        progress = progress.value,
        modifier = Modifier
            .fillMaxWidth()
            .width(100.dp)
            .height(100.dp)
            .testTag("SPINNER"),
    )
}
