/*
 * Holds six composable lambdas as static singletons. Each is created once, when the class loads,
 * by wrapping a ComposableSingletons$DevicesScreenKt INSTANCE under its own integer key, so
 * callers share one object instead of allocating one per composition.
 */
package com.newrelic.feature.device.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DevicesScreenLambdas {
    /**
     * composableLambdaInstance takes a group key, a tracked flag and the body. Passing false
     * builds an untracked lambda, and every field below follows the same pattern with its own key.
     */
    public static final ComposableLambda devicesLambda1 = ComposableLambdaKt.composableLambdaInstance(1647162753, false,
            ComposableSingletons$DevicesScreenKt$lambda_1$1.INSTANCE);

    public static final ComposableLambda devicesLambda2 = ComposableLambdaKt.composableLambdaInstance(-1571652013, false,
            ComposableSingletons$DevicesScreenKt$lambda_2$1.INSTANCE);

    public static final ComposableLambda devicesLambda3 = ComposableLambdaKt.composableLambdaInstance(20096126, false,
            ComposableSingletons$DevicesScreenKt$lambda_3$1.INSTANCE);

    public static final ComposableLambda devicesLambda4 = ComposableLambdaKt.composableLambdaInstance(1191842476, false,
            ComposableSingletons$DevicesScreenKt$lambda_4$1.INSTANCE);

    public static final ComposableLambda devicesLambda5 = ComposableLambdaKt.composableLambdaInstance(-1292709998, false,
            ComposableSingletons$DevicesScreenKt$lambda_5$1.INSTANCE);

    public static final ComposableLambda devicesLambda6 = ComposableLambdaKt.composableLambdaInstance(-1548610615, false,
            ComposableSingletons$DevicesScreenKt$lambda_6$1.INSTANCE);
}
