/*
 * Holds one shared composable lambda that draws queryScreenLambda8 inside a Material 3 Surface.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A top-level val, so every caller reuses this single instance.
 */
internal val MetricExplorerQueryScreenLambda9 =
    composableLambdaInstance(
        key = 60308769,
        tracked = false,
        block = @Composable { Surface(content = queryScreenLambda8) })
