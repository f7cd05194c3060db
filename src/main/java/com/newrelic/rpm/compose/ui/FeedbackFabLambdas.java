/*
 * Holds four composable lambdas, each created once when the class loads around a singleton block,
 * so every caller reuses the same instances instead of building new ones on each composition.
 */
package com.newrelic.rpm.compose.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedbackFabLambdas {
    /**
     * The integer is the lambda's key, distinct for each of the four fields.
     */
    public static final ComposableLambda feedbackFabContent1 = ComposableLambdaKt.composableLambdaInstance(-1451372773, false, ComposableSingletons$FeedbackFabKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda feedbackFabContent2 = ComposableLambdaKt.composableLambdaInstance(-1634192558, false, ComposableSingletons$FeedbackFabKt$lambda_2$1.INSTANCE);
    public static final ComposableLambda feedbackFabContent3 = ComposableLambdaKt.composableLambdaInstance(-1419582571, false, ComposableSingletons$FeedbackFabKt$lambda_3$1.INSTANCE);
    public static final ComposableLambda feedbackFabContent4 = ComposableLambdaKt.composableLambdaInstance(374791709, false, ComposableSingletons$FeedbackFabKt$lambda_4$1.INSTANCE);

}
