/*
 * Holds four composable lambdas, each built once when the class loads from a capture-free
 * singleton INSTANCE, so every caller shares one object instead of allocating a new one per
 * composition.
 */
package com.newrelic.core.ui.button;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IterationButtonComposables {
    /**
     * The false argument leaves the lambda untracked, since its singleton body captures nothing
     * that could change, and the integer is its group key.
     */
    public static final ComposableLambda iterationLambda1 = ComposableLambdaKt.composableLambdaInstance(310217793, false, ComposableSingletons$IterationButtonComponentKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda iterationLambda2 = ComposableLambdaKt.composableLambdaInstance(1087937208, false, ComposableSingletons$IterationButtonComponentKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda iterationLambda3 = ComposableLambdaKt.composableLambdaInstance(1013546961, false, ComposableSingletons$IterationButtonComponentKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda iterationLambda4 = ComposableLambdaKt.composableLambdaInstance(990499702, false, ComposableSingletons$IterationButtonComponentKt$lambda_4$1.INSTANCE);
}
