/*
 * Holds three composable lambdas for the Kubernetes screen. They are built once at class load from
 * the singleton INSTANCE objects of ComposableSingletons$KubernetesScreenKt, so each read returns
 * the same object.
 */
package com.newrelic.feature.kubernetes;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract and has only static fields, so callers read them without creating an
 * instance.
 */
public abstract class KubernetesScreenComposableLambdas {
    public static final ComposableLambda screenLambda1 = ComposableLambdaKt.composableLambdaInstance(-358944492, false, ComposableSingletons$KubernetesScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda screenLambda2 = ComposableLambdaKt.composableLambdaInstance(-552019072, false, ComposableSingletons$KubernetesScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda screenLambda3 = ComposableLambdaKt.composableLambdaInstance(1598513030, false, ComposableSingletons$KubernetesScreenKt$lambda_3$1.INSTANCE);
}
