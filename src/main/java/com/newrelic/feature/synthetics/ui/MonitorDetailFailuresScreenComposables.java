/*
 * Keeps one static composable lambda, created untracked with a fixed key when the class loads,
 * that wraps the failures screen's shared lambda_1 instance.
 */
package com.newrelic.feature.synthetics.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MonitorDetailFailuresScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1600556165, false, ComposableSingletons$MonitorDetailFailuresScreenKt$lambda_1$1.instance);
}
