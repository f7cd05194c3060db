/*
 * Holds one composable lambda as a static final field, built once at class load with a fixed key
 * and tracking off.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ServiceLevelScreenLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1990546521, false, ComposableSingletons$ServiceLevelScreenKt$lambda_1$1.INSTANCE);
}
