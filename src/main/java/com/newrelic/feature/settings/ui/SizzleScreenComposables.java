/*
 * Exposes one composable lambda, built once at class load with a fixed key and untracked, that
 * wraps the screen's singleton lambda.
 */
package com.newrelic.feature.settings.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SizzleScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(217931833, false, ComposableSingletons$SizzleScreenKt$lambda_1$1.instance);
}
