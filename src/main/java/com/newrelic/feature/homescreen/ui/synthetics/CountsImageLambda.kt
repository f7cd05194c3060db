/*
 * Captures a label and a Long style, so that invoking the instance calls CountsImage with them.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable

internal class CountsImageLambda(
    private val label: String,
    private val style: Long,
) {

    @Composable
    operator fun invoke(): Unit = CountsImage(
        label = label,
        style = style,
    )
}
