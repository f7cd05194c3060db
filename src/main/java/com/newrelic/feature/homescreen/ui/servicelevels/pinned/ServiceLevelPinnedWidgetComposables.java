/*
 * Creates two Compose lambdas once, when the class loads, and keeps them in public static fields
 * for shared reuse; both are built untracked, each from its own key and body.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.pinned;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ServiceLevelPinnedWidgetComposables {
    public static final ComposableLambda serviceLevelPinnedLambdaOne = ComposableLambdaKt.composableLambdaInstance(
            -1754893185, false, ComposableSingletons$ServiceLevelPinnedWidgetKt$lambda_1$1.j);
    public static final ComposableLambda serviceLevelPinnedLambdaTwo = ComposableLambdaKt.composableLambdaInstance(
            -533062767, false, ComposableSingletons$ServiceLevelPinnedWidgetKt$lambda_2$1.j);
}
