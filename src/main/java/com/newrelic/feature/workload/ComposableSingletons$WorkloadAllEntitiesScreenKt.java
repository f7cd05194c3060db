/*
 * Holds four Compose lambdas, each created once when the class initialises from its body's
 * singleton INSTANCE, untracked and under a fixed key, so every use shares one object.
 */
package com.newrelic.feature.workload;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons$WorkloadAllEntitiesScreenKt {
    /**
     * Static and final, so every read returns this single instance.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1398849925, false, ComposableSingletons$WorkloadAllEntitiesScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(10947121, false, ComposableSingletons$WorkloadAllEntitiesScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1004743104, false, ComposableSingletons$WorkloadAllEntitiesScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1678322523, false, ComposableSingletons$WorkloadAllEntitiesScreenKt$lambda_4$1.INSTANCE);
}
