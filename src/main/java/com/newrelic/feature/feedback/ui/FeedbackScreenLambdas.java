/*
 * Holds two static Compose lambdas for the feedback screen, each created once at class load around
 * its matching ComposableSingletons INSTANCE, with a fixed key and tracking turned off.
 */
package com.newrelic.feature.feedback.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedbackScreenLambdas {
    public static final ComposableLambda feedbackScreenLambda1 = ComposableLambdaKt.composableLambdaInstance(-845845573, false, ComposableSingletons$FeedbackScreenKt$lambda_1$1.INSTANCE);
    public static final ComposableLambda feedbackScreenLambda2 = ComposableLambdaKt.composableLambdaInstance(-897092956, false, ComposableSingletons$FeedbackScreenKt$lambda_2$1.INSTANCE);
}
