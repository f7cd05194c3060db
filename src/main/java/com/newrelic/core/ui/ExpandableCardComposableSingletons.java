/*
 * Holds three composable lambda instances, each created once at class load around a singleton
 * block with its own key. Every composition that uses them gets the same instance rather than
 * allocating a new lambda.
 */
package com.newrelic.core.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ExpandableCardComposableSingletons {
    public static final ComposableLambda expandableCardLambda_1 = ComposableLambdaKt.composableLambdaInstance(2067190066, false, ComposableSingletons$ExpandableCardKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda expandableCardLambda_2 = ComposableLambdaKt.composableLambdaInstance(-309860197, false, ComposableSingletons$ExpandableCardKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda expandableCardLambda_3 = ComposableLambdaKt.composableLambdaInstance(1370997762, false, ComposableSingletons$ExpandableCardKt$lambda_3$1.INSTANCE);
}
