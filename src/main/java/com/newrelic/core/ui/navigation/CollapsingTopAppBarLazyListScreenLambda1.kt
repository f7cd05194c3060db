/*
 * Supplies a no-argument composable whose body emits no UI when invoked.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.Composable

private object CollapsingTopAppBarLazyListScreenLambda1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
