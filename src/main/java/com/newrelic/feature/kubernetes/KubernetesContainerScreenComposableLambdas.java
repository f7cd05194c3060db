/*
 * Holds one composable lambda for the container screen, built once at class load from the INSTANCE
 * of ComposableSingletons$KubernetesContainerScreenKt$lambda_1$1.
 */
package com.newrelic.feature.kubernetes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class KubernetesContainerScreenComposableLambdas {
    public static final ComposableLambda containerLambda1 = ComposableLambdaKt.composableLambdaInstance(663586676, false, ComposableSingletons$KubernetesContainerScreenKt$lambda_1$1.INSTANCE);
}
