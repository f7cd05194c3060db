/*
 * Places topBarLambda9 as the content of a Material 3 IconButton whose click handler does nothing.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal object TopBarsLambda10 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        IconButton(
            onClick = { },
            content = topBarLambda9
        )
    }
}
