/*
 * Creates three Compose lambdas as static singletons when the class loads, each from its own key,
 * an untracked flag of false and a body object. Callers read these fields instead of building new
 * lambdas, so the same three instances are reused on every composition.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IssueWidgetConfigurationComposables {
    public static final ComposableLambda issueConfigLambdaOne = ComposableLambdaKt.composableLambdaInstance(1916370930, false, ComposableSingletons$IssueWidgetConfigurationActivityKt$lambda_1$1.j);
    public static final ComposableLambda issueConfigLambdaTwo = ComposableLambdaKt.composableLambdaInstance(-1537933770, false, ComposableSingletons$IssueWidgetConfigurationActivityKt$lambda_2$1.j);
    public static final ComposableLambda issueConfigLambdaThree = ComposableLambdaKt.composableLambdaInstance(1344471235, false, ComposableSingletons$IssueWidgetConfigurationActivityKt$lambda_3$1.j);
}
