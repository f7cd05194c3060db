/*
 * Holds three composable lambda instances, each created once at class load around a singleton
 * block with its own key. Every composition that uses them gets the same instance rather than
 * allocating a new lambda.
 */
package com.newrelic.core.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DropDownListComposableSingletons {
    public static final ComposableLambda dropDownListLambda_1 = ComposableLambdaKt.composableLambdaInstance(-1640553539, false, ComposableSingletons$DropDownListKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda dropDownListLambda_2 = ComposableLambdaKt.composableLambdaInstance(-1848636789, false, ComposableSingletons$DropDownListKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda dropDownListLambda_3 = ComposableLambdaKt.composableLambdaInstance(-26104698, false, ComposableSingletons$DropDownListKt$lambda_3$1.INSTANCE);
}
