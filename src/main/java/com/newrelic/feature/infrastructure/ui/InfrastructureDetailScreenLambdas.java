/*
 * Holds one static ComposableLambda, built once at class load around the INSTANCE of
 * ComposableSingletons$InfrastructureDetailScreenKt$lambda_1$1, so every caller shares it.
 */
package com.newrelic.feature.infrastructure.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InfrastructureDetailScreenLambdas {

    public static final ComposableLambda infrastructureDetailLambda = ComposableLambdaKt.composableLambdaInstance(467509621, false, ComposableSingletons$InfrastructureDetailScreenKt$lambda_1$1.INSTANCE);
}
