/*
 * Creates three Compose lambdas as static singletons when the class loads. Each has its own key,
 * is created untracked through the false argument and wraps its own body object. Callers read the
 * fields, so every composition gets the same three instances rather than fresh ones.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.configurable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ServiceLevelWidgetConfigurationComposables {
    public static final ComposableLambda serviceLevelWidgetLambdaOne = ComposableLambdaKt.composableLambdaInstance(
            -1295708212, false, ComposableSingletons$ServiceLevelWidgetConfigurationActivityKt$lambda_1$1.j);

    public static final ComposableLambda serviceLevelWidgetLambdaTwo = ComposableLambdaKt.composableLambdaInstance(
            1242578960, false, ComposableSingletons$ServiceLevelWidgetConfigurationActivityKt$lambda_2$1.j);

    public static final ComposableLambda serviceLevelWidgetLambdaThree = ComposableLambdaKt.composableLambdaInstance(
            -1433492062,
            false,
            ComposableSingletons$ServiceLevelWidgetConfigurationActivityKt$lambda_3$1.j
    );

}
