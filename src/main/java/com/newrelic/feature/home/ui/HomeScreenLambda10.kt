package com.newrelic.feature.home.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/* Wraps HomeScreenLambda9 in a themed Surface. */
internal object HomeScreenLambda10 {

    @Composable
    operator fun invoke() {
        val bg = MaterialTheme.colorScheme.background
        // Surface also sets a content colour matching the background, so text inside
        // HomeScreenLambda9 stays legible.
        Surface(
            color = bg,
            content = { HomeScreenLambda9() },
        )
    }
}
