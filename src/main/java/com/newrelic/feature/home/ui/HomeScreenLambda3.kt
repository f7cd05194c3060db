package com.newrelic.feature.home.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/* ComposableSingletons lambda-3: an empty ColumnScope body. */
internal object HomeScreenLambda3 {

    /**
     * Matches a Column content slot's shape while adding no children.
     */
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        /* Intentionally empty. */
    }
}
