package com.newrelic.feature.home.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/* Wraps HomeScreenLambda7 in a themed Surface. */
internal object HomeScreenLambda8 {

    @Composable
    operator fun invoke() {
        val bg = MaterialTheme.colorScheme.background
        // Surface also sets a matching content colour, keeping HomeScreenLambda7's text legible on
        // the background.
        Surface(
            color = bg,
            content = { HomeScreenLambda7() },
        )
    }
}
