package com.newrelic.feature.home.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/* ComposableSingletons lambda-2: an empty ColumnScope body. */
internal object HomeScreenLambda2 {

    /**
     * Takes ColumnScope so it fits a Column content slot; it draws nothing.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        /* Intentionally empty. */
    }
}
