/*
 * Holds three shared Compose lambdas, each built once when the class initialises from its body's
 * INSTANCE, untracked and under a fixed key, so recompositions reuse the same objects.
 */
package com.newrelic.feature.workload;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons$WorkloadScreenKt {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1735809009, false, ComposableSingletons$WorkloadScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(405407094, false, ComposableSingletons$WorkloadScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1282282009, false, ComposableSingletons$WorkloadScreenKt$lambda_3$1.INSTANCE);
}
