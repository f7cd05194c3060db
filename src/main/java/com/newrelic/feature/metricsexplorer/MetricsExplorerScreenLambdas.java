/*
 * Holds three composable lambdas for the metrics explorer screen in static final fields. Each is
 * built once, when the class loads, so every composition reuses the same instance.
 */
package com.newrelic.feature.metricsexplorer;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* Composable lambda singletons of the metrics explorer screen. */
public abstract class MetricsExplorerScreenLambdas {
    /**
     * The int is the lambda's group key for the Compose runtime. The false flag leaves the
     * instance untracked, since its block never changes.
     */
    public static final ComposableLambda metricsExplorerLambda1 = ComposableLambdaKt.composableLambdaInstance(84724997, false, ComposableSingletons$MetricsExplorerScreenKt$lambda_1$1.instance);
    public static final ComposableLambda metricsExplorerLambda2 = ComposableLambdaKt.composableLambdaInstance(-1781262776, false, ComposableSingletons$MetricsExplorerScreenKt$lambda_2$1.instance);
    public static final ComposableLambda metricsExplorerLambda3 = ComposableLambdaKt.composableLambdaInstance(2092333776, false, ComposableSingletons$MetricsExplorerScreenKt$lambda_3$1.instance);
}
