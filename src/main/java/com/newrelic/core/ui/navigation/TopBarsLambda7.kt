/*
 * Hosts topBarLambda6 inside a Material 3 Surface with default color, shape and elevation.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object TopBarsLambda7 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Surface(
            content = topBarLambda6
        )
    }
}
