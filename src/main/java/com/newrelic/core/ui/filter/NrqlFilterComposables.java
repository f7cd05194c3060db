/*
 * Holds five ready-made composable lambdas for the NRQL filter components as static fields, each
 * built once when the class is first loaded and then shared by every caller.
 */
package com.newrelic.core.ui.filter;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NrqlFilterComposables {
    /**
     * The int is the group key Compose uses to identify the lambda, and it differs for each field;
     * false marks the instance as untracked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1223772773, false, ComposableSingletons$NrqlFilterComponentsKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(658300661, false, ComposableSingletons$NrqlFilterComponentsKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1447883328, false, ComposableSingletons$NrqlFilterComponentsKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-776848075, false, ComposableSingletons$NrqlFilterComponentsKt$lambda_4$1.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1561138406, false, ComposableSingletons$NrqlFilterComponentsKt$lambda_5$1.INSTANCE);
}
