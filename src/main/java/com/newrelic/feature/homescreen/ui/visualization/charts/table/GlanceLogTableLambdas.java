/*
 * Holds one composable lambda, built once when the class loads from a fixed key and a shared
 * singleton body, so every caller reuses that instance.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GlanceLogTableLambdas {
    public static final ComposableLambda logTableComposable = ComposableLambdaKt.composableLambdaInstance(1842075711, false, ComposableSingletons$GlanceLogTableKt$lambda_1$1.INSTANCE);
}
