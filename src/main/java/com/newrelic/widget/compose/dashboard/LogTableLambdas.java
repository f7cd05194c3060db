/*
 * Holds four composable lambdas as static final fields, each built once when the class loads by
 * wrapping a singleton body object with ComposableLambdaKt.composableLambdaInstance under its own
 * fixed integer key.
 */
package com.newrelic.widget.compose.dashboard;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LogTableLambdas {

    /**
     * The false argument creates the instance untracked; each field pairs one key with one body
     * object.
     */
    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(835822784, false,
            ComposableSingletons$LogTableKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda lambda_2 = ComposableLambdaKt.composableLambdaInstance(-1914362403, false,
            ComposableSingletons$LogTableKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda lambda_3 = ComposableLambdaKt.composableLambdaInstance(-566719351, false,
            ComposableSingletons$LogTableKt$lambda_3$1.INSTANCE);

    public static final ComposableLambda lambda_4 = ComposableLambdaKt.composableLambdaInstance(-462048594, false,
            ComposableSingletons$LogTableKt$lambda_4$1.INSTANCE);
}
