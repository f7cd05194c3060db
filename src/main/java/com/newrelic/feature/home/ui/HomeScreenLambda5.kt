package com.newrelic.feature.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/* ComposableSingletons lambda: an empty 0-dp box placeholder. */
internal object HomeScreenLambda5 {

    @Composable
    operator fun invoke() {
        /* A zero-sized box. */
        val size = 0.dp
        // A 0 dp size keeps the slot filled while taking up no layout space.
        val modifier = Modifier.size(size)
        Box(modifier)
    }
}
