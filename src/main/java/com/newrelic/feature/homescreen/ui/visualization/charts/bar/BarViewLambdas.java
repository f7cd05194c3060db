/*
 * Holds two composable lambda instances for the bar view, each built once at class load with its
 * own fixed key and tracking off, so every caller reuses one object.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.bar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BarViewLambdas {
    public static final ComposableLambda barViewLambda1 =
            ComposableLambdaKt.composableLambdaInstance(-1888233195, false, ComposableSingletons$BarViewKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda barViewLambda2 =
            ComposableLambdaKt.composableLambdaInstance(-739881410, false, ComposableSingletons$BarViewKt$lambda_2$1.INSTANCE);
}
