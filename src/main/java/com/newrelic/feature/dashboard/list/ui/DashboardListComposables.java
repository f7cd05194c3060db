/*
 * Holds two shared Compose lambdas for the dashboard list screen. They are created once in the
 * static initializer as untracked wrappers around singleton bodies, so every composition reuses
 * the same instances.
 */
package com.newrelic.feature.dashboard.list.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DashboardListComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;

    static {
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-358191334, false, ComposableSingletons$DashboardListScreenKt$lambda_1$1.INSTANCE);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-415953672, false, ComposableSingletons$DashboardListScreenKt$lambda_2$1.INSTANCE);
    }
}
