/*
 * Holds two Compose lambda instances created once at class load, so compositions that use them
 * share one instance each instead of allocating new lambdas.
 */
package com.newrelic.feature.alert.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: AlertsFilters.kt */
public abstract class AlertsFiltersKt2 {
    /**
     * Key plus untracked flag plus a singleton body; the second field is built the same way.
     */
    public static final ComposableLambda alertsFiltersLambda1 = ComposableLambdaKt.composableLambdaInstance(-1550764459, false, ComposableSingletons$AlertsFiltersKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda alertsFiltersLambda2 = ComposableLambdaKt.composableLambdaInstance(-2091193965, false, ComposableSingletons$AlertsFiltersKt$lambda_2$1.INSTANCE);
}
