/*
 * Two shared composable lambdas, each created once at class load from a capture-free singleton
 * INSTANCE and marked untracked (false), so every use reuses the same object.
 */
package com.newrelic.core.ui.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SortByComposables {
    public static final ComposableLambda sortByLambda1 = ComposableLambdaKt.composableLambdaInstance(644228471, false, ComposableSingletons$SortByKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda sortByLambda2 = ComposableLambdaKt.composableLambdaInstance(59456821, false, ComposableSingletons$SortByKt$lambda_2$1.INSTANCE);
}
