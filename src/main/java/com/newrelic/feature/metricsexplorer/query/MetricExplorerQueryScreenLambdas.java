/*
 * Keeps ten composable lambdas for the metric explorer query screen in static final fields, each
 * wrapping a singleton block and created once at class load. Callers read these fields instead of
 * building lambdas, so recomposition sees the same instance each time.
 */
package com.newrelic.feature.metricsexplorer.query;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* Composable lambda singletons of the metric explorer query screen. */
public abstract class MetricExplorerQueryScreenLambdas {
    /**
     * Each call pairs a fixed group key with a block. The runtime uses the key to identify this
     * lambda's group in the slot table, so keys should stay distinct between lambdas.
     */
    public static final ComposableLambda queryScreenLambda1 = ComposableLambdaKt.composableLambdaInstance(977933516, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_1$1.instance);
    public static final ComposableLambda queryScreenLambda2 = ComposableLambdaKt.composableLambdaInstance(-1691716265, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_2$1.instance);
    public static final ComposableLambda queryScreenLambda3 = ComposableLambdaKt.composableLambdaInstance(1137624871, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_3$1.instance);
    public static final ComposableLambda queryScreenLambda4 = ComposableLambdaKt.composableLambdaInstance(-57899678, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_4$1.instance);
    public static final ComposableLambda queryScreenLambda5 = ComposableLambdaKt.composableLambdaInstance(1628101544, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_5$1.instance);
    public static final ComposableLambda queryScreenLambda6 = ComposableLambdaKt.composableLambdaInstance(842304937, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_6$1.instance);
    /**
     * Negative keys take the same path as positive ones; only their identity matters.
     */
    public static final ComposableLambda queryScreenLambda7 = ComposableLambdaKt.composableLambdaInstance(-914491408, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_7$1.instance);
    public static final ComposableLambda queryScreenLambda8 = ComposableLambdaKt.composableLambdaInstance(-557240836, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_8$1.instance);
    public static final ComposableLambda queryScreenLambda9 = ComposableLambdaKt.composableLambdaInstance(60308769, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_9$1.instance);
    /**
     * False marks the lambda as untracked, so the runtime need not record its readers for
     * invalidation.
     */
    public static final ComposableLambda queryScreenLambda10 = ComposableLambdaKt.composableLambdaInstance(-1365656311, false, ComposableSingletons$MetricExplorerQueryScreenKt$lambda_10$1.instance);
}
