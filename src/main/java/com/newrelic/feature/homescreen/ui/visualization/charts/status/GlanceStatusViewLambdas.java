/*
 * Holds two composable lambda instances for the status view, each created once at class load with
 * a distinct fixed key and tracking off, so callers share them.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.status;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GlanceStatusViewLambdas {
    public static final ComposableLambda statusLambda1 =
            ComposableLambdaKt.composableLambdaInstance(91243429, false, ComposableSingletons$GlanceStatusViewKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda statusLambda2 =
            ComposableLambdaKt.composableLambdaInstance(-1643238310, false, ComposableSingletons$GlanceStatusViewKt$lambda_2$1.INSTANCE);
}
