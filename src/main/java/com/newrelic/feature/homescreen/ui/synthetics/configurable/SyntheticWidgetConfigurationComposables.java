/*
 * Creates three Compose lambdas once, when the class loads, and stores them in public static
 * fields so every caller reuses the same instances. Each comes from its own key, an untracked flag
 * of false and its own body object.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SyntheticWidgetConfigurationComposables {
    public static final ComposableLambda syntheticWidgetLambdaOne = ComposableLambdaKt.composableLambdaInstance(
            372237170, false, ComposableSingletons$SyntheticWidgetConfigurationActivityKt$lambda_1$1.j);

    public static final ComposableLambda syntheticWidgetLambdaTwo = ComposableLambdaKt.composableLambdaInstance(
            -1162978890, false, ComposableSingletons$SyntheticWidgetConfigurationActivityKt$lambda_2$1.j);

    public static final ComposableLambda syntheticWidgetLambdaThree = ComposableLambdaKt.composableLambdaInstance(
            58758871, false, ComposableSingletons$SyntheticWidgetConfigurationActivityKt$lambda_3$1.j);
}
