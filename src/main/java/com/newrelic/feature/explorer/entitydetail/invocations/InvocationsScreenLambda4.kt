/*
 * Wraps the fixed invocation row in a Material Surface, which supplies its background and content
 * color.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Suppress("FunctionNaming")
internal val InvocationsScreenLambda4: @Composable () -> Unit = {
    Surface(content = InvocationsScreenLambda3)
}
