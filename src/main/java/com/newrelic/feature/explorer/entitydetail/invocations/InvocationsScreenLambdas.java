/*
 * Holds four composable lambdas as static final fields. Each is built once, when the class
 * initializes, from a singleton body, with its own fixed key and tracking off. Callers reuse these
 * instances instead of allocating new lambdas.
 */
package com.newrelic.feature.explorer.entitydetail.invocations;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InvocationsScreenLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(871421824, false, ComposableSingletons$InvocationsScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1132634829, false, ComposableSingletons$InvocationsScreenKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1231024910, false, ComposableSingletons$InvocationsScreenKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1400731789, false, ComposableSingletons$InvocationsScreenKt$lambda_4$1.INSTANCE);
}
