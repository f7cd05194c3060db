/*
 * Holds two composable lambdas as static final fields. Each is built once at class load from its
 * singleton body, with a distinct fixed key and tracking off.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UnsupportedEntityScreenLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1587177193, false, ComposableSingletons$UnsupportedEntityScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1093082961, false, ComposableSingletons$UnsupportedEntityScreenKt$lambda_2$1.INSTANCE);
}
