/*
 * Creates three Compose lambdas once, when the class loads, and exposes each through a public
 * static field, so every caller shares the same instance instead of building one per composition.
 * Each is built from its own fixed key and body, and the false argument creates it untracked.
 */
package com.newrelic.feature.homescreen.ui.ai;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AskAiWidgetComposables {
    public static final ComposableLambda askAiLambdaOne = ComposableLambdaKt.composableLambdaInstance(
            -759514880, false, ComposableSingletons$AskAiWidgetKt$lambda_1$1.j);

    public static final ComposableLambda askAiLambdaTwo = ComposableLambdaKt.composableLambdaInstance(
            -502500547, false, ComposableSingletons$AskAiWidgetKt$lambda_2$1.j);

    public static final ComposableLambda askAiLambdaThree = ComposableLambdaKt.composableLambdaInstance(
            1537305935, false, ComposableSingletons$AskAiWidgetKt$lambda_3$1.j);
}
