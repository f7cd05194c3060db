/*
 * Creates two Compose lambdas once, when the class loads, and exposes them through public static
 * fields so all readers share the same instances; each is built untracked from its own key and
 * body.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.configurable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ServiceLevelConfigurableWidgetComposables {
    public static final ComposableLambda serviceLevelConfigLambdaOne = ComposableLambdaKt.composableLambdaInstance(
            -939071108, false, ComposableSingletons$ServiceLevelConfigurableWidgetKt$lambda_1$1.j);

    public static final ComposableLambda serviceLevelConfigLambdaTwo = ComposableLambdaKt.composableLambdaInstance(
            1037676558, false, ComposableSingletons$ServiceLevelConfigurableWidgetKt$lambda_2$1.j);
}
