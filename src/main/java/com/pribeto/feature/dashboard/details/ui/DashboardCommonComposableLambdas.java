/*
 * Holds two Compose lambda singletons built once at class load, so composables can reuse one
 * instance each instead of allocating a lambda per composition.
 */
package com.pribeto.feature.dashboard.details.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DashboardCommonComposableLambdas {
    public static final ComposableLambda dashboardCommonLambda1 = ComposableLambdaKt.composableLambdaInstance(-1447872052, false, ComposableSingletons$DashboardCommonComposablesKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda dashboardCommonLambda2 = ComposableLambdaKt.composableLambdaInstance(687613135, false, ComposableSingletons$DashboardCommonComposablesKt$lambda_2$1.INSTANCE);
}
