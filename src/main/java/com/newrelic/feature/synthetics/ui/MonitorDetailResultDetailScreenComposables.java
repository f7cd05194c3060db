/*
 * Keeps one static composable lambda, created untracked with a fixed key when the class loads,
 * that wraps the result detail screen's lambda_1 instance.
 */
package com.newrelic.feature.synthetics.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MonitorDetailResultDetailScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(320743403, false, ComposableSingletons$MonitorDetailResultDetailScreenKt$lambda_1$1.instance);
}
