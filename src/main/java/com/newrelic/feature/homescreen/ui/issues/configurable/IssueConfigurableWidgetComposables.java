/*
 * Creates two Compose lambdas once, when the class loads, and exposes them as public static
 * fields, so every reader shares one instance; each has its own key and is created untracked
 * through the false argument.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IssueConfigurableWidgetComposables {
    public static final ComposableLambda issueConfigurableLambdaOne = ComposableLambdaKt.composableLambdaInstance(
            -2006892930, false, ComposableSingletons$IssueConfigurableWidgetKt$lambda_1$1.j);

    public static final ComposableLambda issueConfigurableLambdaTwo = ComposableLambdaKt.composableLambdaInstance(
            1078673580, false, ComposableSingletons$IssueConfigurableWidgetKt$lambda_2$1.j);
}
