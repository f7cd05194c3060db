/*
 * Keeps one static composable lambda, created untracked with a fixed key when the class loads,
 * that wraps the results screen's shared lambda_1 instance.
 */
package com.newrelic.feature.synthetics.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MonitorDetailResultsScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-727910586, false, ComposableSingletons$MonitorDetailResultsScreenKt$lambda_1$1.instance);
}
