/*
 * Creates two Compose lambdas when the class loads and keeps them in public static fields, so each
 * is built once and shared; both are created untracked, each with its own key.
 */
package com.newrelic.feature.homescreen.ui.issues.pinned;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IssuePinnedWidgetComposables {

    public static final ComposableLambda issuePinnedLambdaOne = ComposableLambdaKt.composableLambdaInstance(
            214090719, false, ComposableSingletons$IssuePinnedWidgetKt$lambda_1$1.j);

    public static final ComposableLambda issuePinnedLambdaTwo = ComposableLambdaKt.composableLambdaInstance(
            1246795149, false, ComposableSingletons$IssuePinnedWidgetKt$lambda_2$1.j);
}
