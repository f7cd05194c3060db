/*
 * Wraps LogsListLambda5's screen in a Material Surface, which supplies background and content
 * color.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

internal object LogsListLambda6 {

    val content: @Composable () -> Unit = {
        Surface(content = LogsListLambda5.content)
    }
}
