/*
 * Holds one composable lambda, built once when the class loads from a fixed key and a shared
 * singleton body, so every caller reuses that instance.
 */
package com.newrelic.feature.infrastructure;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InfraComponentsLambdas {
    public static final ComposableLambda infraComponentsComposable = ComposableLambdaKt.composableLambdaInstance(1771484789, false, ComposableSingletons$InfrastructureComponentsKt$lambda_1$1.INSTANCE);
}
