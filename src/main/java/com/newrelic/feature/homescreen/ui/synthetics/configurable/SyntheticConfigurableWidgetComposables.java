/*
 * Creates two Compose lambdas when the class loads and exposes them through public static fields,
 * so each is built once and shared; both are untracked and have distinct keys.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SyntheticConfigurableWidgetComposables {
    public static final ComposableLambda syntheticConfigLambdaOne = ComposableLambdaKt.composableLambdaInstance(
            375535122, false, ComposableSingletons$SyntheticConfigurableWidgetKt$lambda_1$1.j);

    public static final ComposableLambda syntheticConfigLambdaTwo = ComposableLambdaKt.composableLambdaInstance(
            551838528, false, ComposableSingletons$SyntheticConfigurableWidgetKt$lambda_2$1.j);
}
